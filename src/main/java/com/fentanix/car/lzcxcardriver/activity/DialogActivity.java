/*
 * Host activity that shows one dialog or picker, chosen by the integer "type" extra, and finishes
 * when that dialog is dismissed. Choices leave as EventBus messages (codes 3, 4, 25, 28, 54, 55)
 * or, for type 5, as navigation to the driving screen. While open it is also registered on
 * EventBus, so other screens can close types 5, 8, 9 and 10. Open and close transitions are
 * disabled, so the dialog appears over the calling screen without an animation.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.BillsType;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderSendDTO;
import com.obdator.mylibrary.utils.basebean.StriveCallbackDTO;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.base.BaseActivity;
import com.fentanix.car.lzcxcardriver.fragment.DriveringNavFragment;

import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.OrderPriceUtil;
import app.order.util.MessageUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.misc.DialogHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class DialogActivity extends BaseActivity {
    /**
     * Type 11 tints this root with dialogbg while its pickers are shown, then sets it back to 0, a
     * fully transparent color, just before finishing.
     */
    @BindView(com.galrifen.trip.driver.R.id.mallview)
    public ConstraintLayout mallview;
    /**
     * Value of the "type" extra, or -1 when it is missing; -1 matches no case in bindButterKnife,
     * so no dialog is shown.
     */
    public int type;
    public DialogLayer primaryLayer;
    public DialogLayer billsLayer;
    public OptionsPickerView issueDatePicker;
    public OptionsPickerView expiryDatePicker;
    /**
     * Set when a date is picked in the type 11 issue-date picker; that picker's dismiss listener
     * reads it to decide whether the expiry-date picker follows.
     */
    public boolean issueDateSelected;
    public DialogLayer dismissibleLayer;
    public DialogLayer assignmentLayer;
    /**
     * Order shown by type 5. Event code 12 sets it to null, and that null tells onDismissed the
     * order was cancelled.
     */
    public OrderAssignDTO assignment;

    @Override
    public int getContentLayoutId() {
        return com.galrifen.trip.driver.R.layout.dialog_layout;
    }


    /**
     * Codes 5, 44 and 51 close the layer kept by types 8 and 10, code 16 closes the one kept
     * by type 9, and code 12 (a passenger's cancel) the assignment of that order (type 5). The
     * null checks cover the other types, which never set these fields. Dismissing a
     * layer fires its onDismissed, which finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage messageEvent) {
        switch (messageEvent.getCode()) {
            case 5:
            case 44:
            case 51:
                if (primaryLayer != null) {
                    primaryLayer.dismiss();
                }
                break;
            case 16:
                if (billsLayer != null) {
                    billsLayer.dismiss();
                }
                break;
            case 12:
                // The passenger cancelled the order that type 5 is assigning: its dialog closes
                // without opening the driving screen.
                if (assignment != null && assignment.getOrder_no().equals(messageEvent.getMessage())) {
                    // Must be cleared before dismiss, because dismiss runs onDismissed, which
                    // reads this field to choose between finishing and opening navigation.
                    assignment = null;
                    assignmentLayer.dismiss();
                }
                break;
        }
    }

    @Override
    public void finish() {
        // The 0, 0 arguments remove the exit animation; onCreate does the same for the entry.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // When request code 40 returns, location is checked again: if it is still off, a toast
            // shows and settings reopen without finishing, so this repeats until location is on.
            case 40:
                boolean islocat = OrderPriceUtil.isLocationEnabled(weakActivity);
                if (!islocat) {
                    MessageUtils.showShortToast("手机定位服务没有开启");
                    OrderPriceUtil.openLocationSettings(weakActivity);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        // requestWindowFeature has to run before any content is set, which is why it comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Registration comes before any dialog is created, so close events (codes 5, 44, 51, 16,
        // 12) arriving while the dialog is open reach Event.
        registerEventBus();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        switch (type) {
            case 1:
            case 2:
                // Types 1 and 2 share one date picker and differ only in the event code: the
                // clicked view's tag list goes out as code 3 for type 1 and code 4 for type 2.
                DialogHelper.showDatePicker(currentActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> tag = (List<String>) v.getTag();
                        switch (type) {
                            case 1:
                                EventBus.getDefault().post(new EventMessage<List<String>>(3, tag));
                                break;
                            case 2:
                                EventBus.getDefault().post(new EventMessage<List<String>>(4, tag));
                                break;

                        }
                    }
                }).setOnDismissListener(o -> finish());
                break;
            case 3: {
                Bundle bundle = getIntent().getBundleExtra("bundle");
                // Types 3 to 6 read their data from the "bundle" extra; the grab-order dialog has
                // an empty click listener, so only its dismissal matters, and that finishes.
                OrderSendDTO orderSendDTO = (OrderSendDTO) bundle.getSerializable("info");
                DialogHelper.showGrabOrderDialog(currentActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, orderSendDTO).onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        finish();
                    }
                });
                break;
            }
            case 5: {
                Bundle bundle = getIntent().getBundleExtra("bundle");
                OrderAssignDTO orderAssignDTO = (OrderAssignDTO) bundle.getSerializable("info");
                assignment = orderAssignDTO;
                // Kept in assignmentLayer so that event 12 can dismiss it. A normal dismissal
                // saves the order to AppPrefs, opens DriveringNavFragment with it, posts code 25
                // with the order number, then finishes.
                assignmentLayer = DialogHelper.showRealTimeOrderDialog(currentActivity, null, orderAssignDTO).onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        if (assignment == null) { // cancelled by the passenger meanwhile (event 12)
                            finish();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Same "info" key this activity reads from its own bundle, now passed on
                        // to the navigation screen.
                        bundle.putSerializable("info", orderAssignDTO);
                        AppPrefs.orderAssign(orderAssignDTO);
                        startGroupActivity(currentActivity, bundle, DriveringNavFragment.class);
                        EventBus.getDefault().post(new EventMessage<String>(25, orderAssignDTO.getOrder_no()));
                        finish();
                    }
                });
                // Runs as soon as the dialog is shown, before any dismissal.
                HomeMainActivity.currentOrder(null, true);
                break;
            }
            case 6: {
                Bundle bundle = getIntent().getBundleExtra("bundle");
                StriveCallbackDTO striveCallbackDTO = (StriveCallbackDTO) bundle.getSerializable("info");
                DialogHelper.showStriveResultDialog(currentActivity, null, striveCallbackDTO).onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        finish();
                    }
                });
                break;
            }
            case 4: {
                Bundle bundle = getIntent().getBundleExtra("bundle");
                // getString gives null if "OrderNo" is absent, and that null is what code 28 would
                // then carry on dismissal.
                String orderNO = bundle.getString("OrderNo");
                DialogHelper.showPassengerCancelDialog(currentActivity).onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {
                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        EventBus.getDefault().post(new EventMessage<String>(28, orderNO));
                        finish();
                    }
                });
                break;
            }
            case 7: {
                // The dialog's button dismisses it through dismissLayer. On dismissal, location is
                // checked as in onActivityResult: off shows a toast and opens settings while the
                // activity stays, on finishes.
                dismissibleLayer = DialogHelper.showLocationDisabledDialog(weakActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissLayer(v);
                    }
                });
                dismissibleLayer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        boolean islocat = OrderPriceUtil.isLocationEnabled(weakActivity);
                        if (!islocat) {
                            MessageUtils.showShortToast("手机定位服务没有开启");
                            OrderPriceUtil.openLocationSettings(weakActivity);
                        } else {
                            finish();
                        }
                    }
                });
                break;
            }
            case 8:
                // Types 8, 9 and 10 show filter dialogs with empty click listeners. Each is kept
                // in a field so that Event can close it from outside, and closing any of them
                // finishes.
                primaryLayer = DialogHelper.showOrderHistoryFilterDialog(currentActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                primaryLayer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        finish();
                    }
                });
                break;
            case 9: {
                // Unlike types 3 to 6, the bills type comes as a direct serializable extra, not
                // inside "bundle".
                BillsType billsType = (BillsType) getIntent().getSerializableExtra("billsType");
                billsLayer = DialogHelper.showIncomeFilterDialog(currentActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, billsType);
                billsLayer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        finish();
                    }
                });
                break;
            }
            case 10: {

                primaryLayer = DialogHelper.showOrderReportFilterDialog(currentActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                primaryLayer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        finish();
                    }
                });
                break;
            }
            case 11:
                //证件有效期时间确认；
                mallview.setBackgroundColor(androidx.core.content.ContextCompat.getColor(weakActivity, R.color.dialogbg));
                // Two-step chain for a document's validity dates: the issue date is posted as code
                // 54. If one was picked, the expiry picker then opens and posts code 55. Closing
                // the last picker shown restores the background and finishes.
                issueDatePicker = DialogHelper.showPastDatePicker(currentActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issueDateSelected = true;
                        EventBus.getDefault().post(new EventMessage<List<String>>(54, (List<String>) v.getTag()));

                    }
                }, false, "选择签发日期", true);
                issueDatePicker.setOnDismissListener(o -> {
                    if (issueDateSelected) {
                        expiryDatePicker = DialogHelper.showPastDatePicker(currentActivity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new EventMessage<List<String>>(55, (List<String>) v.getTag()));

                            }
                        }, false, "选择失效日期", true);
                        expiryDatePicker.setOnDismissListener(o1 -> {
                            mallview.setBackgroundColor(0);
                            finish();
                        });
                    } else {
                        mallview.setBackgroundColor(0);
                        finish();
                    }

                });
                break;
            default:
                break;
        }

    }

    /**
     * Dismissing the type 7 layer runs its onDismissed, which does the location check.
     */
    private void dismissLayer(View v) {
        dismissibleLayer.dismiss();
    }


}
