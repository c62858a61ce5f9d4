package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Entry for the last four digits of the passenger's phone: the four boxes of PhoneCode. Filling the
 * fourth box reports the four digits through onSuccess; deleting a digit reports onCleared, since
 * the entry is no longer complete.
 */
public class PhoneEndNumCode extends PhoneCode {

    public interface OnInputListener {
        void onSuccess(String code);

        void onCleared();
    }

    public PhoneEndNumCode(Context context) {
        super(context);
    }

    public PhoneEndNumCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInputListener(OnInputListener inputListener) {
        setOnInputListener(new PhoneCode.OnInputListener() {
            // PhoneCode reports every change; a smaller count than the last one is a deletion.
            private int lastCount;

            @Override
            public void onSuccess(String code) {
                lastCount = codes.size();
                inputListener.onSuccess(code);
            }

            @Override
            public void onIncomplete() {
                if (codes.size() < lastCount) {
                    inputListener.onCleared();
                }
                lastCount = codes.size();
            }
        });
    }
}
