/*
 * Holds the roots of the content trees read from JSON.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tree {
    public NodeBean relax;
    public NodeBean betterSleep;
    public NodeBean forYou;

    public static String getQuestionTagCode(int questionTabIndex) {
        // Tab index 1 gives "betterSleep", 2 gives "relax", and any other index gives null.
        if (questionTabIndex == 1)
            return "betterSleep";
        if (questionTabIndex == 2)
            return "relax";
        return null;
    }
}
