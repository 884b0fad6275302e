/*
 * The rules are boxed Integers, so a rule missing from the JSON stays null rather than 0.
 */
package unnamed;

/** A sign-in rule for the devices whose id ends in idSuffix (fastjson bean): the days and the count it asks. */
public class LetterStats {
    public String idSuffix;
    public Integer dayRule;
    public Integer countRule;
}
