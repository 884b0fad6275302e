/*
 * Builds the upload event filter with nothing chained after it, so any event its own rules let
 * through is not filtered.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

public class EventFilterFactory {
    public EventFilter createFilter(){
        long j2=System.currentTimeMillis();
        UploadEventFilter f=new UploadEventFilter(null);
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089738L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return f;
    }

}
