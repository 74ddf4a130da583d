/*
 * Callback for input events, with one method for keyboard beans and one for handle beans.
 */
package app.controller;

import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.http.model.KeyBoardModel;

public interface HandleInputListener {
    void onKeyboardInput(KeyBoardModel.KeyBoardBaseBean keyboardBean);

    void onHandleInput(HandleModel.HandleBaseBean handleBaseBean);
}
