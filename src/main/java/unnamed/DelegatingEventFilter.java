/*
 * Forwards each filter decision to the wrapped filter unchanged, and answers false when no filter
 * is wrapped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

class DelegatingEventFilter implements EventFilter {
    private final EventFilter next;

    DelegatingEventFilter(EventFilter next){
        this.next=next;
    }

    @Override
    public boolean filter(String eventName,JSONObject event){
        long j2=System.currentTimeMillis();
        EventFilter eventFilter=this.next;
        // A null next means nothing is filtered; otherwise the wrapped filter's answer is returned
        // as it is.
        boolean result=eventFilter!=null&&eventFilter.filter(eventName,event);
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089737L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

}
