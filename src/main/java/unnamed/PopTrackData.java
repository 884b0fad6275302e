/*
 * Popup tracking record whose four string fields map, via AutoSensorsField, to the properties
 * pop_id, pop_title, action and pop_button_element.
 */
package unnamed;

import com.syvetor.basis.statistics.AutoSensorsField;
import com.syvetor.basis.statistics.TrackData;

public class PopTrackData extends TrackData {

    @AutoSensorsField("pop_id")
    public String popId;

    @AutoSensorsField("pop_title")
    public String popTitle;


    @AutoSensorsField("action")
    public String action;

    @AutoSensorsField("pop_button_element")
    public String popButtonElement;

}
