/*
 * Holds the personal center popup state: a shown flag that starts false, an image URL holder, and
 * a request that fetches the consult popup image config.
 */
package app.common.state;

import java.util.concurrent.TimeUnit;

import m.p.p_2;

import app.data.evaluation.ApiClient;

import s.a.s.b.a;

public class PersonalCenterPopupController {

    public volatile static PersonalCenterPopupController instance;

    public boolean shown;

    public p_2<String> imageUrl = new p_2<>();

    public PersonalCenterPopupController() {
        shown = false;
    }

    /**
     * Lazily creates the single instance on first call.
     */
    public static PersonalCenterPopupController getInstance() {
        if (instance == null){
            instance = new PersonalCenterPopupController();
        }
        return instance;
    }

    public void scheduleConsultPop() {
        ApiClient h = ApiClient.get(1);
        // Fetches the "personalCenterConsultPopImg" config from ApiClient.get(1), applies c with
        // 1500 milliseconds, and hands the result to ResponseDataSaver with a.c_4.
        h.getConfig("personalCenterConsultPopImg").c(1500L,TimeUnit.MILLISECONDS).h(new ResponseDataSaver(this),a.c_4);
    }
}
