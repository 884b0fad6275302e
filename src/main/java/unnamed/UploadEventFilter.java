/*
 * Decides whether an event is kept back from upload. It uses a per-event list from the module
 * service and three specially named events that each have their own test. Anything its rules let
 * through goes to the next filter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.EventFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements EventFilter {

    private final EventFilter next;

    UploadEventFilter(EventFilter next){
        this.next=next;
    }

    @Override
    public boolean filter(String eventName,JSONObject event){
        long j2=System.currentTimeMillis();
        IModuleSceneAdService service=ServiceLocator.getService(IModuleSceneAdService.class);
        List<String> filterEvent=service.getFilterUploadEventList();
        // optInt yields 0 for a missing or non-numeric field, so an absent field counts as zero.
        boolean isZeroValue=event.optInt(StringDecoder.decode(new byte[]{},new byte[]{}))==0;
        // A null or empty service list never matches.
        boolean inFilterList=filterEvent!=null&&filterEvent.size()>0&&filterEvent.contains(eventName);
        boolean inFilterListNot200=inFilterList&&event.optInt(StringDecoder.decode(new byte[]{},new byte[]{}))!=200;
        boolean isListedEvent=StringDecoder.decode(new byte[]{},new byte[]{}).equals(eventName);
        boolean isZeroValueEvent=StringDecoder.decode(new byte[]{},new byte[]{}).equals(eventName);
        boolean isNon200Event=StringDecoder.decode(new byte[]{},new byte[]{}).equals(eventName);
        // When the name matches one of the three special names, only the tests tied to those names
        // apply. A listed event whose test fails is therefore not caught here and falls through to
        // next.
        if(isZeroValueEvent||isListedEvent||isNon200Event){
            boolean filterLogic=isZeroValue&&isZeroValueEvent||inFilterListNot200&&isNon200Event||inFilterList&&isListedEvent;
            if(filterLogic){
                j2=System.currentTimeMillis()-j2;
                if(j2>1695363089738L){
                    System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
        }
        else if(inFilterList){
            j2=System.currentTimeMillis()-j2;
            if(j2>1695363089738L){
                System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        // Events not caught above are decided by next. With no next, as built by
        // EventFilterFactory, the answer is false.
        boolean result=this.next!=null&&this.next.filter(eventName,event);
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089738L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

}
