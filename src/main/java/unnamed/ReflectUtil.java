/*
 * Reads a field value by reflection. It looks the field up only among those declared directly on
 * the given class and forces access so private fields can be read. Every failure, including a null
 * class, a missing field or a wrong receiver, yields null, so a null result cannot be told apart
 * from a field that really holds null.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * 反射工具类，提供反射相关功能
 */
public class ReflectUtil {
    /**
     * 通过反射获取对象字段值
     *
     * @param obj       对象
     * @param clazz     对象的类
     * @param fieldName 字段名
     * @return 字段值，失败时返回null
     */
    public static Object getFieldValue(Object obj, Class<?> clazz, String fieldName){
        long startTime = System.currentTimeMillis();
        // A null class returns null before any reflection is attempted.
        if(clazz == null){
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089149L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return null;
        }
        try {
            // getDeclaredField ignores inherited fields, so clazz must be the class that declares
            // the field, not a subclass of it.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // For a static field obj may be null; for an instance field obj must be an instance of
            // clazz, otherwise get throws and the catch below returns null.
            Object result = field.get(obj);
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089149L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        }catch (Throwable t){
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089149L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return null;
        }
    }
}
