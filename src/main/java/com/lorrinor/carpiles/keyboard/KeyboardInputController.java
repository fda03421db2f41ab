/*
 * Holds the plate typed so far, turns each key into an edit of it, writes it to the InputView and
 * notifies the registered listeners. onKey is the one path for keys: OK only reports completion,
 * delete drops the last character, and any other key appends while there is room. The required
 * length is 7, or 8 after tryLockNewEnergyType(true).
 */
package com.lorrinor.carpiles.keyboard;

import com.lorrinor.carpiles.keyboard.view.InputView;
import com.lorrinor.carpiles.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the plate being typed, shows it in the InputView and tells the listeners.
 */
public class KeyboardInputController {
    private final InputView inputView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private String number = "";
    private boolean debug;
    private boolean newEnergy;

    KeyboardInputController(InputView inputView) {
        this.inputView = inputView;
    }

    public void updateNumber(String number) {
        // Null becomes empty, so getNumber and completed never see null.
        this.number = number == null ? "" : number;
        inputView.setText(this.number);
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    public KeyboardInputController setDebugEnabled(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Locked, a plate has the 8 characters of a new-energy plate; else the usual 7. */
    public void tryLockNewEnergyType(boolean lock) {
        newEnergy = lock;
    }

    String getNumber() {
        return number;
    }

    private boolean completed() {
        return number.length() == (newEnergy ? 8 : 7);
    }

    /** A key: a character, "删除" or "确定". */
    void onKey(String key) {
        if ("确定".equals(key)) {
            if (completed()) for (OnInputChangedListener l : listeners) l.onCompleted(number, false);
            return;
        }
        if ("删除".equals(key)) {
            if (number.isEmpty()) return;
            updateNumber(number.substring(0, number.length() - 1));
        } else {
            // A full plate ignores further characters, e.g. at 7 of 7 a typed digit is dropped and
            // no listener is called.
            if (completed()) return;
            updateNumber(number + key);
        }
        if (debug) LogUtils.e("plate: " + number);
        boolean done = completed();
        for (OnInputChangedListener l : listeners) l.onChanged(number, done);
        // Only a character key can trigger automatic completion. A delete that leaves the plate
        // full, such as 8 characters down to 7 with the lock off, still sends onChanged with
        // completed true but no onCompleted.
        if (done && !"删除".equals(key)) for (OnInputChangedListener l : listeners) l.onCompleted(number, true);
    }
}
