/*
 * Acts as a fastjson property pre-filter that decides, one property name at a time, whether a
 * StatisticsBean subtype's property is written out. The constructor collects the names given in
 * @JSONField annotations on the class's own fields into an include set. apply checks the source
 * type first, then the exclude set, then the include set. Objects that are not instances of the
 * target class, and null sources, pass through with every property kept.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldPreFilter implements PropertyPreFilter {

    /**
     * Only fields declared directly on the target class are scanned, so annotated fields inherited
     * from a superclass add nothing; if the set stays empty, apply keeps every property.
     */
    private final Set<String> includedNames = new HashSet<>();
    /**
     * Nothing in this class fills it; getExcludedNames returns this same set object, so names
     * added through it affect later apply calls.
     */
    private final Set<String> excludedNames = new HashSet<>();
    private final Class<?> targetClass;

    public Class<?> getTargetClass() {
        long startTime = System.currentTimeMillis();
        Class<?> result = targetClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089366L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }

    public JsonFieldPreFilter(Class<? extends StatisticsBean> targetClass) {
        this.targetClass = targetClass;

        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            // Fields without the annotation are skipped, so a bean with no annotated fields ends
            // up with an empty include set.
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                includedNames.add(jsonField.name());
            }
        }
    }
    public Set<String> getIncludedNames() {
        long startTime = System.currentTimeMillis();
        Set<String> result = includedNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089366L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }

    public Set<String> getExcludedNames() {
        long startTime = System.currentTimeMillis();
        Set<String> result = excludedNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089366L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }

    @Override
    public boolean apply(JSONSerializer ser, Object source, String name) {
        long startTime = System.currentTimeMillis();
        // A null source has no type to check, so the property is kept.
        if (source == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089366L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return true;
        }
        // Properties of other object types inside the same serialization, such as nested values,
        // are not filtered by this instance.
        if (targetClass != null && !targetClass.isInstance(source)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089366L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return true;
        }
        // Exclusion is checked before inclusion, so a name in both sets is dropped.
        if (excludedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089366L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return false;
        }
        // For example, if the annotations named "a" and "b", property "a" passes and "c" falls
        // through to false; if no field was annotated, "c" passes as well.
        if (includedNames.size() == 0 || includedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089366L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089366L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return false;
    }
}
