/*
 * Converts an auto-strategy protobuf response into plain Lombok data objects and formats the
 * strategy ids as text. parseFromProtoBuf walks the response from the top down. Each strategy gets
 * its id and its tables from buildTables, and each table gets its details from buildDetails, so
 * the object tree follows the nesting of the message. An empty table list or detail list becomes
 * null rather than an empty list, so code that reads the tree must check for null. formatIds reads
 * only the top-level strategy list and treats a null list as empty.
 */
package com.telmeno.core.adcore.ad.data;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AutoStrategyConfig {
    /**
     * This stays null until set; parseFromProtoBuf sets it, possibly to an empty list, whenever
     * the response list is non-null.
     */
    private ArrayList<AutoStrategy> autoStrategies;

    @Data
    public static final class AutoStrategy {
        /**
         * This is null when the source strategy had no tables, because buildTables returns null
         * for an empty list.
         */
        private ArrayList<AutoStrategyTable> adAutoStrategyTables;
        private String autoStrategyId;
    }
    @Data
    public static final class AutoStrategyTable {
        /**
         * 横轴
         */
        private int abscissa;
        /**
         * bid_price_high
         */
        private int bidPriceHigh;
        /**
         * bid_price_low
         */
        private int bidPriceLow;
        /**
         * This is null when the source table had no details, because buildDetails returns null for
         * an empty list.
         */
        private  ArrayList<AutoStrategyDetail> autoStrategyDetails;
        private List<String> adPlatforms;
    }

    @Data
    public static class AutoStrategyDetail {
        private int ecpmGapHigh;
        private int ecpmGapLow;

        private double probability;
        /**
         * 纵轴
         */
        private int ordinate;

    }


    /**
     * Builds a summary of the strategy count followed by each id, with StringDecoder.decode text
     * placed around and between the parts. With ids "a" and "b", the output is a count piece
     * holding 2, then an opening piece, then "a" and "b" each followed by a separator piece, then
     * a closing piece. A null list counts as size 0, and only the count section is written.
     */
    public String formatIds(){
        StringBuffer stringBuffer = new StringBuffer();
        int size = 0;
        if(autoStrategies!= null){
            size = autoStrategies.size();
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuffer.append(size);
        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The whole id section, including its opening and closing pieces, is left out when there
        // are no strategies.
        if(size > 0){
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for(AutoStrategyConfig.AutoStrategy autoStrategy : autoStrategies){
                stringBuffer.append(autoStrategy.getAutoStrategyId());
                stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuffer.toString();
    }

    public static AutoStrategyConfig parseFromProtoBuf(AdAutoStrategyProto.AdAutoStrategyResponse response){
        AutoStrategyConfig config = new AutoStrategyConfig();
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategies = response.getAutoStrategiesList();
        if(autoStrategies != null){
            ArrayList<AutoStrategy> listStrategies = new ArrayList<>();
            // The list is attached before the loop fills it, so the config holds the same list
            // that the loop adds to.
            config.setAutoStrategies(listStrategies);
            for(AdAutoStrategyProto.AdAutoStrategy strategy : autoStrategies){
                AutoStrategy strategyA = new AutoStrategy();
                strategyA.setAutoStrategyId(strategy.getAutoStrategyId());
                strategyA.setAdAutoStrategyTables(buildTables(strategy.getAdAutoStrategyTablesList()));
                listStrategies.add(strategyA);
            }
        }
        return config;
    }

    /**
     * Maps each proto table field by field and keeps input order; a null or empty input gives null
     * instead of an empty list.
     */
    private static ArrayList<AutoStrategyTable> buildTables(List<AdAutoStrategyProto.AdAutoStrategyTable> adAutoStrategyTables){
        if(adAutoStrategyTables != null && adAutoStrategyTables.size()>0){
            ArrayList<AutoStrategyTable> results = new ArrayList<>();
            for(AdAutoStrategyProto.AdAutoStrategyTable adAutoStrategyTable : adAutoStrategyTables){
                AutoStrategyTable tableA = new AutoStrategyTable();
                tableA.setAbscissa(adAutoStrategyTable.getAbscissa());
                // The proto value is narrowed to int by a cast; buildDetails does the same for
                // both ecpm gaps.
                tableA.setBidPriceHigh((int)adAutoStrategyTable.getBidPriceHigh());
                tableA.setBidPriceLow((int)adAutoStrategyTable.getBidPriceLow());
                tableA.setAutoStrategyDetails(buildDetails(adAutoStrategyTable.getAutoStrategyDetailsList()));
                tableA.setAdPlatforms(adAutoStrategyTable.getAdPlatformsList());
                results.add(tableA);
            }
            return results;
        } else {
            return null;
        }
    }
    /**
     * Follows the same mapping pattern as buildTables, with one detail per proto entry in input
     * order; a null or empty input gives null.
     */
    private static ArrayList<AutoStrategyDetail> buildDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> adAutoStrategyDetails){
        if(adAutoStrategyDetails != null && adAutoStrategyDetails.size()>0){
            ArrayList<AutoStrategyDetail> results = new ArrayList<>();
            for(AdAutoStrategyProto.AdAutoStrategyDetail strategyDetail : adAutoStrategyDetails){
                AutoStrategyDetail detailA = new AutoStrategyDetail();
                detailA.setEcpmGapHigh((int)strategyDetail.getEcpmGapHigh());
                detailA.setEcpmGapLow((int)strategyDetail.getEcpmGapLow());
                detailA.setOrdinate(strategyDetail.getOrdinate());
                detailA.setProbability(strategyDetail.getProbability());
                results.add(detailA);
            }
            return results;
        } else {
            return null;
        }
    }
}
