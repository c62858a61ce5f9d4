/*
 * Builds and shows the app's AnyLayer dialogs and pickerview option pickers; each show method
 * inflates a layout, wires buttons inside bindData, sets animators, shows it and returns the
 * handle. Most confirmations go through showCommonDialog, whose ok button passes tag 1 and second
 * button tag 2 to the caller's listener. Pickers instead set the chosen value as the tag of a new
 * View. Static state is shared across calls: the date lists are built once and reused,
 * pendingOrderPopups counts stacked grab-order popups, and lastProgress with progressEvent carry
 * APK download progress between the update classes. Methods that inflate a layout cast the Context
 * to Activity.
 */
package app.misc;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.BillsType;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderSendDTO;
import com.obdator.mylibrary.utils.basebean.StriveCallbackDTO;
import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;
import com.obdator.mylibrary.utils.db.bean.dto.OrderPriceDto;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.fragment.FiltrateInComeFragment;
import com.fentanix.car.lzcxcardriver.fragment.FiltrateOrderHistoryFragment;
import com.fentanix.car.lzcxcardriver.fragment.FiltrateOrderReportFragment;
import com.fentanix.car.lzcxcardriver.fragment.WebViewFragment;
import com.galrifen.trip.driver.R;

import app.navi.launch.NavigationLauncher;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.IntervalCountDownTimer;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.common.util.DateUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class DialogHelper {
    /**
     * Year labels for the future-date picker, filled once by showFutureDatePicker. futureMonths
     * and futureDays are parallel to it: index i in each belongs to the same year, and
     * futureDays.get(i).get(j) is the day list for month j+1 of that year. The lists stay filled
     * for the process lifetime and are shared by every later picker call.
     */
    public static List<String> futureYears = new ArrayList<>();
    public static List<List<String>> futureMonths = new ArrayList<>();
    public static List<List<List<String>>> futureDays = new ArrayList<>();
    /**
     * Past-date counterparts with the same parallel shape, filled once by showPastDatePicker: one
     * year label, its 12 month labels, and one day list per month, sized by month length and leap
     * year.
     */
    public static List<String> pastYears = new ArrayList<>();
    public static List<List<String>> pastMonths = new ArrayList<>();
    public static List<List<List<String>>> pastDays = new ArrayList<>();
    /**
     * Holds one empty-string placeholder per grab-order popup currently shown; only its size
     * matters. showGrabOrderDialog adds an entry before choosing the dim colour, and the popup's
     * dismiss listener removes one. A popup opened while another is still up therefore sees size 2
     * and uses a transparent background.
     */
    public static CopyOnWriteArrayList<String> pendingOrderPopups = new CopyOnWriteArrayList<>();
    /**
     * A single message object reused for every update-download post. ProgressRunnable sets what 42
     * with the percent in arg1, and DownloadProgressCallback sets what 43. Each overwrites the
     * fields and then posts this same instance on EventBus.
     */
    public static EventMessage progressEvent = new EventMessage<>();
    /**
     * Last whole percent handled for the running download. UpdateDownloadListener resets it to 0
     * when a download starts, and DownloadProgressCallback drops any callback whose percent equals
     * it.
     */
    public static int lastProgress = 0;
    public static DialogLayer showLogoutAccountDialog(Context context) {
        // With a null listener both buttons only dismiss, because showCommonDialog calls the
        // listener only when it is non-null. Back and outside taps also close the dialog because
        // isCancel is true.
        return showCommonDialog(context, null, "注销账号", "注销账号后将不能跑平台订单，请谨慎操作。\n注销账号前请检查您的账户余额并提前提取。","返回","确认注销",true,true);
    }

    public static DialogLayer showEditExitDialog(Context context, View.OnClickListener listener) {
        // cancel is null, so the second button shows its layout text. The listener gets tag 1 from
        // the exit button and tag 2 from the other, and each click then dismisses.
        return showCommonDialog(context, listener, "温馨提示", "资料未上传，是否退出编辑", "退出",null,true,true);
    }


    public static DialogLayer showLogoutDialog(Context context, View.OnClickListener listener) {
        // Same shape as the edit-exit prompt: exit reports tag 1, the second button reports tag 2,
        // and both dismiss afterwards.
        return showCommonDialog(context, listener, "温馨提示", "是否退出登录", "退出",null,true,true);
    }

    /**
     * 费用明细
     */
    public static DialogLayer showFeeDetailDialog(Context context, OrderPriceDto.Price price) {
        // Inflated without a parent; AnyLayer hosts the root, and the layer dims the background
        // with the dialogbg colour.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.fee_itemizations_layout_dialog, null);
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        // The binder fills every row from price when the layer binds its views. A null price
        // dismisses at once, before any view is touched. The price rule comes from AppPrefs, and
        // its mode must be non-null for the equals check below.
        dialog.bindData(d -> {
            OrderAssignDTO.PriceCalRule priceCalRule = AppPrefs.priceCalRule(null,false);
            if (price == null) {
                d.dismiss();
                return;
            }
            // Each fee section is looked up as a title, price and description TextView; the total
            // row shows getTotalFee followed by the yuan unit.
            TextView mtv_totalPrice = d.getView(R.id.mtv_totalPrice);//计价总价
            TextView mtv_basebz = dialog.getView(R.id.mtv_basebz);//基础费用
            TextView mtv_basebz_price = dialog.getView(R.id.mtv_basebz_price);//基础费用

            TextView mtv_qbj = dialog.getView(R.id.mtv_qbj);//起步价标题
            TextView mtv_qbjinfo = dialog.getView(R.id.mtv_qbjinfo); //起步价描述
            TextView mtv_qb_price = dialog.getView(R.id.mtv_qb_price); //起步价价格

            TextView mtv_lcf = dialog.getView(R.id.mtv_lcf); //里程费标题
            TextView mtv_lcf_price = dialog.getView(R.id.mtv_lcf_price); //里程费价格
            TextView mtv_lcfinfo = dialog.getView(R.id.mtv_lcfinfo); // 里程费描述

            TextView mtv_scf = dialog.getView(R.id.mtv_scf);//时长费标题
            TextView mtv_scf_price = dialog.getView(R.id.mtv_scf_price);//时长费价格
            TextView mtv_scfinfo = dialog.getView(R.id.mtv_scfinfo);//时长费描述

            TextView mtv_ytf = dialog.getView(R.id.mtv_ytf);//远途费标题
            TextView mtv_ytf_price = dialog.getView(R.id.mtv_ytf_price);//远途费价格
            TextView mtv_ytfinfo = dialog.getView(R.id.mtv_ytfinfo);//远途费描述

            TextView tv_waitfee_price = dialog.getView(R.id.mtv_waitfee_price);//等待时长费价格
            TextView mtv_waitetime = dialog.getView(R.id.mtv_waitetime);//等待时长

            mtv_totalPrice.setText(String.format("%s元", price.getTotalFee()));
            // Mode START_FEE hides the base-fee row and shows the start package in the second row.
            // Any other mode shows limitPay in the base row and limitFee in the second row,
            // labelled as the base price in darker text.
            boolean isMode = priceCalRule.getMode().equals("START_FEE");
            mtv_basebz.setVisibility(isMode ? View.GONE : View.VISIBLE);
            mtv_basebz_price.setVisibility(isMode ? View.GONE : View.VISIBLE);
            mtv_basebz_price.setText(String.format("%s元", isMode ? price.getStartFee() : price.getLimitPay()));
            mtv_qbj.setText(isMode ? "起步价" : "");
            // Package distance is in metres and is divided by 1000 to one decimal. Package time is
            // in seconds and is divided by 60, then cut to an int. For example, 3000 m and 600 s
            // give 3 km and 10 minutes.
            mtv_qbjinfo.setText(isMode ? String.format("%s公里，%s分钟", OrderPriceUtil.roundToScale(price.getStartPackageDistance() / 1000D, 1), (int) OrderPriceUtil.round2(price.getStartPackageTime() / 60.0), 1) : "基础价");
            mtv_qbjinfo.setTextColor(Color.parseColor(isMode ? "#999999" : "#333333"));
            mtv_qb_price.setText(String.format("%s元", isMode ? price.getStartFee() : price.getLimitFee()));

            // Only START_FEE mode labels the mileage and time rows as excluding the start package,
            // because that mode lists the package separately.
            mtv_lcf.setText(isMode ? "里程费（不含起步里程）" : "里程费");
            mtv_lcf_price.setText(String.format("%s元", price.getNormalFee()));
            // Metres become kilometres through round2. For example, 2500 m gives 2.5, while 0 m
            // leaves the hint at its layout text because only values above 0 are written.
            double distanceFee = OrderPriceUtil.round2(price.getNormalDistance() / 1000.0);
            if (distanceFee > 0) {
                mtv_lcfinfo.setText(String.format("%s公里", distanceFee));
            }

            mtv_scf.setText(isMode ? "时长费（不含起步时长）" : "时长费");
            mtv_scf_price.setText(String.format("%s元", price.getTimeFee()));
            // Seconds become minutes the same way; 90 s gives 1.5 before round2, and 0 keeps the
            // layout hint.
            double timeFee = OrderPriceUtil.round2(price.getNormalTime() / 60.0);
            if (timeFee > 0) {
                mtv_scfinfo.setText(String.format("%s分钟", timeFee));
            }
            mtv_ytf.setText("远途费");
            mtv_ytf_price.setText(String.format("%s元", price.getEmptyFee()));
            // The long-distance row always prints its distance, even 0, unlike the mileage and
            // time hints above.
            mtv_ytfinfo.setText(String.format("%s公里", OrderPriceUtil.round2(price.getEmptyDistance() / 1000D)));
            tv_waitfee_price.setText(String.format("%s元", price.getWaitFee()));
            double waitMin = price.getWaitTime();
            // Wait time is in seconds and rounds up to whole minutes. 120 s divides evenly to 2.
            // 130 s gives 130/60 + 1 ≈ 3.17, which the int cast cuts to 3. 0 s gives 0.
            waitMin = (waitMin % 60 == 0) ? waitMin / 60 : ((waitMin / 60) + 1);
            int waitTime = (int) waitMin;
            mtv_waitetime.setText(String.format("%s分钟", waitTime));
            // The close button only dismisses; there is no listener to notify in this dialog.
            dialog.getView(R.id.mtv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        });
        // Both animators are built from the inflated contentView rather than the target argument,
        // so the whole content slides in from and out to the bottom.
        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(contentView);
                    }
                }
        );
        dialog.show();
        return dialog;
    }

    /**
     * 抢单结果
     */
    public static DialogLayer showStriveResultDialog(Context context, View.OnClickListener listener, StriveCallbackDTO dto) {
        // 语音

        if (dto.isStrive_status()) {
            // Only a successful grab is announced by speech, with the start and end addresses
            // filled into the sentence.
            APP.getInstance().speak2(String.format("接到预约订单，起点：%s，终点：%s，请合理安排出行时间，在约定时间前往乘客上车点。", dto.getStart_addr(), dto.getEnd_addr()));
        }

        // A result card that either gate of the grab outcome uses; back and outside taps close it.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.get_order_type, null);
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        dialog.bindData(d -> {
            // The single button only dismisses, whatever the outcome.
            TextView mtv_next = d.getView(R.id.mtv_next);
            //去查看
            mtv_next.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    d.dismiss();
                }
            });
            TextView mtv_content = d.getView(R.id.mtv_content);
            // The strive status alone picks the body text, title text and colour, the tag image
            // and the button background. Success uses the app colour and success assets; failure
            // uses the red variants.
            if (dto.isStrive_status()){
                mtv_content.setText("您可以在“我的订单”中查看订单，请按时完成该订单。");
            }else {
                mtv_content.setText("您可以在“抢单订单池”挑选其他合适的预约订单，或者出车接收实时订单。");
            }

            TextView mtv_title = d.getView(R.id.mtv_title);
            mtv_title.setText(dto.isStrive_status() ? "抢单成功！" : "抢单失败！");
            mtv_title.setTextColor(ContextCompat.getColor(context, dto.isStrive_status() ? com.belletor.im.R.color.appcolor : com.belletor.im.R.color.app_red2));
            d.getView(R.id.mv_tag).setBackgroundResource(dto.isStrive_status() ? com.belletor.im.R.mipmap.success_tag : com.belletor.im.R.mipmap.error_tag);
            mtv_next.setBackgroundResource(dto.isStrive_status() ? R.drawable.shap_com_c20 : R.drawable.shap_com_red2);
        });
        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(contentView);
                    }
                }
        );
        dialog.show();
        return dialog;
    }

    /**
     * 确认抢单
     */
    public static DialogLayer showConfirmGrabDialog(Context context, View.OnClickListener listener) {
         // The content is passed empty and then built by appending, so plain text and a clickable
         // span can be joined in one TextView after showCommonDialog returns. The ok button
         // confirms the grab with tag 1, and the second button declines with tag 2.
         DialogLayer dialog = showCommonDialog(context, listener, null, "", "确认抢单", "我不抢了", true, true);
         TextView mtv_content = dialog.getView(R.id.mtv_content);
        mtv_content.append("您要抢单的是乘客预约单，一旦发生有责取消会导致罚款处罚。\n详细规则见");
         // Span range 0 to 6 covers all six characters of the bracketed link text, so the whole
         // title is tappable.
         SpannableString spannableString = new SpannableString("《取消规则》");
         spannableString.setSpan(new ClickableSpan() {
             @Override
             public void onClick(@NonNull View view) {
                 // Opens the cancellation-rule page in WebViewFragment inside a group activity,
                 // passing the url and a title in the bundle; the cast requires an Activity
                 // context.
                 Bundle bundleDate = new Bundle();
                 bundleDate.putString("url", "https://h5.example/driver-app-h5-page/common-question?id=1");
                 bundleDate.putString("title", "取消规则");
                 NavigationLauncher.startGroupActivity((Activity) context, bundleDate, WebViewFragment.class);
             }
             @Override
             public void updateDrawState(@NonNull TextPaint ds) {
                 super.updateDrawState(ds);
                 ds.setColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor));
                 ds.setUnderlineText(false);
                 ds.clearShadowLayer();
             }
         }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mtv_content.append(spannableString);
        // A transparent highlight hides the press colour on the span. LinkMovementMethod is what
        // routes taps to the ClickableSpan; without it the link text would not respond.
        mtv_content.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        mtv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Colours the second, decline button red; the lookup is by mtv_cancel.
        TextView mtv_ok = dialog.getView(R.id.mtv_cancel);
        mtv_ok.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.app_red2));
        return dialog;

    }

    /**
     * 健康申报提交提示
     */
    public static DialogLayer showHealthReportDialog(Context context, View.OnClickListener listener) {
        // Submit reports tag 1, and the edit button reports tag 2 before dismissing. Back and
        // outside taps also close it.
        return showCommonDialog(context, listener, "健康申报提交提示", "响应国家防疫管理要求，请确保您提交的健康信息准确。若存在与防疫要求不符的申报，可能影响您的出车", "确认提交", "我要修改", true,true);
    }


    /**
     * 照片识别失败
     */
    public static DialogLayer showImageRecognitionFailDialog(Context context,String message) {
        // isNo is false, so only the re-upload button shows. The message argument names which
        // photo failed. The listener is null, so the button just dismisses.
        return showCommonDialog(context, null, "图片识别失败", String.format("您的%s照片因图片不清晰或不完整，请重新上传!",message), "重新上传", null,false,true);
    }

    /**
     * 同意协议
     */
    public static DialogLayer showUserAgreementDialog(Context context, View.OnClickListener listener) {
        // isCancel is false, so back, outside and backdrop taps do nothing. The user must pick
        // agree, which reports tag 1, or disagree, which reports tag 2; both dismiss after the
        // listener runs.
        DialogLayer dialog = showCommonDialog(context, listener, "温馨提示","", "同意", "不同意", true, false);
        TextView mtv_content = dialog.getView(R.id.mtv_content);
        mtv_content.append("感谢您信任并使用“示例出行”！\n请您务必仔细阅读并透彻理解相关条款内容,在确认充分理解并同意后使用“示例出行”相关产品或服务。点击同意即代表您已阅读并同意");

        // Span range 0 to 8 covers all eight characters of the first bracketed title.
        SpannableString spannableString = new SpannableString("《用户服务协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundleDate = new Bundle();
                // Unlike the cancellation-rule link, no title key is put in the bundle.
                bundleDate.putString("url", "https://h5.example/driver-app-h5-page/agreement");
                NavigationLauncher.startGroupActivity((Activity) context, bundleDate, WebViewFragment.class);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mtv_content.append(spannableString);
        mtv_content.append("和");
        // A new SpannableString is needed for the second link, because the first one was already
        // appended with its own span; range 0 to 6 again spans all six characters.
        spannableString = new SpannableString("《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundleDate = new Bundle();
                bundleDate.putString("url", "https://h5.example/driver-app-h5-page/privacy-policy");
                NavigationLauncher.startGroupActivity((Activity) context, bundleDate, WebViewFragment.class);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mtv_content.append(spannableString);

        mtv_content.append(",如果您不同意，将有可能影响使用“示例出行”的产品和服务。\n我们将按法律法规要求,采取相应安全保护措施,尽力保护您的个人信息安全可控。");
        mtv_content.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        // Same setup as the grab confirmation: no visible highlight on tap, and LinkMovementMethod
        // lets both spans receive clicks.
        mtv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }

    /**
     * 定位服务关闭
     */
    public static DialogLayer showLocationDisabledDialog(Context context, View.OnClickListener listener) {
        // A single-button prompt: isNo is false and isCancel is true, so the user can close it
        // without enabling location. The listener receives tag 1 only from the enable button.
        return showCommonDialog(context, listener, "温馨提示", "定位服务被关闭，为了不影响您接单，请开启，否则影响计价！！", "开启", null, false, true);
    }
    /**
     * 绑定支付宝
     */
    public static DialogLayer showBindAlipayDialog(Context context, View.OnClickListener listener) {
        // Bind reports tag 1, and the second button reports tag 2 before dismissing.
        return showCommonDialog(context,listener, "绑定支付宝","未绑定支付宝，不能提现！！", "去绑定支付宝",  "我知道了",   true, true);
    }


    /**
     * 订单抢单提醒
     */
    public static DialogLayer showGrabOrderDialog(Context context, View.OnClickListener listener, OrderSendDTO order) {
        // The entry is added before the size check, so the first popup sees size 1 and draws the
        // dim background. A popup stacked over it sees 2 or more and stays transparent, which
        // stops the dim from darkening further.
        pendingOrderPopups.add("");
        int color =pendingOrderPopups.size()>1? Color.TRANSPARENT: ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg);
        // Start time arrives in seconds and is multiplied by 1000 for DateUtils. The spoken format
        // uses d, an unpadded day.
        APP.getInstance().speak2(String.format("预约单抢单提醒，起点：%s，终点：%s，，出发时间：%s", order.getStart_addr(), order.getEnd_addr(), DateUtils.format(order.getStart_time() * 1000L, "MM月d日 HH:mm")));
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.order_send_dialog, null);
        // A one-slot array lets the timer created inside bindData be reached from the dismiss
        // listener registered outside it.
        IntervalCountDownTimer[] t = new IntervalCountDownTimer[1];
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(color);
        dialog.bindData(d -> {
            TextView mtv_starttime = d.getView(R.id.mtv_starttime); //预计发车时间
            TextView mtv_price = d.getView(R.id.mtv_price);//订单价格
            TextView mtv_start_adr = d.getView(R.id.mtv_start_adr);//起点
            TextView mtv_end_adr = d.getView(R.id.mtv_end_adr); //终点
            TextView mtv_distance = d.getView(R.id.mtv_distance);//预计里程
            mtv_price.setText(String.format("%s元", order.getDriver_price()));
            mtv_start_adr.setText(String.format("出发地点：%s", order.getStart_addr()));
            mtv_end_adr.setText(String.format("目的地点：%s", order.getEnd_addr()));
            // driver_metre is in metres and is shown in kilometres through round2, for example
            // 12345 gives 12.345 before rounding.
            mtv_distance.setText(String.format("全程%skm", OrderPriceUtil.round2(order.getDriver_metre() / 1000.0)));
            // The on-screen format pads the day with dd, unlike the spoken text.
            mtv_starttime.setText(DateUtils.format(order.getStart_time() * 1000L, "MM月dd日 HH:mm"));

            d.getView(R.id.mtv_next).setOnClickListener(new ThrottledClickListener() {
                //抢单
                @Override
                public void onThrottledClick(View view) {
                    // A null location stops with a toast before any request. Each coordinate calls
                    // updateLocation(null) again rather than reusing one result.
                    if (APP.updateLocation(null)==null){
                        MessageUtils.showShortToast("请检查手机定位");
                        return;
                    }
                    // The observer dismisses the popup on both success and error, so the countdown
                    // ends through the dismiss listener either way.
                    MyConverter.getInstacne().grabOrder(order.getOrder_no(), APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude()).subscribe(new RxObserver<Optional>(context) {
                        @Override
                        public void onError(String statusCode, String error) {
                            // Status code 0118010 additionally posts a StriveCallbackDTO marked as
                            // failed, as an EventMessage with what 14. Other codes only go to the
                            // base RxObserver handling.
                            super.onError(statusCode, error);
                            // 抢单失败
                            if (statusCode.equals("0118010")) {
                                StriveCallbackDTO status = new StriveCallbackDTO();
                                status.setStrive_status(false);
                                EventBus.getDefault().post(new EventMessage<StriveCallbackDTO>(14, status));
                            }
                            d.dismiss();
                        }
                        @Override
                        public void onSuccess(Optional data) {
                            d.dismiss();
                        }
                    });
                }
            });
            //关闭
            d.getView(R.id.mview_cancel).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    d.dismiss();
                }
            });

            // %S upper-cases its argument, so the label reads 10S.
            TextView mtv_next = dialog.getView(R.id.mtv_next);
            mtv_next.setText(String.format("马上抢单(%S)", "10s"));
            // step starts at 11 while the label starts at 10. The first tick lowers it to 10, and
            // the eleventh tick brings it to 0, which dismisses the popup; onFinish does nothing.
            int step[] = new int[]{11};
            t[0] = new IntervalCountDownTimer(11 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    step[0] -= 1;
                    mtv_next.setText(String.format("马上抢单(%S)", step[0] + "s"));
                    if (step[0] == 0) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            t[0].start();
        });

        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(contentView);
                    }
                }
        );

        dialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {
            }

            @Override
            public void onDismissed(Layer layer) {
                // Removes one placeholder so the next popup's size check counts only popups still
                // shown. Cancelling the timer stops a dismissed popup from ticking on.
                if (pendingOrderPopups.size() > 0) {
                    pendingOrderPopups.remove(0);
                }
                if (t[0] != null) {
                    t[0].cancel();
                }
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * 乘客取消
     */
    public static DialogLayer showPassengerCancelDialog(Context context) {
        return showCommonDialog(context, null, null, "乘客取消此处行程，请等待重新派单", "我知道了",  null, false, true);
    }


    /**
     * 司机实时派单
     */
    public static DialogLayer showRealTimeOrderDialog(Context context, View.OnClickListener listener, OrderAssignDTO orderAssignDTO) {
        // The whole assignment is logged as JSON through GsonUtils.
        AppLog.info("收到的派单信息" + com.blankj.utilcode.util.GsonUtils.toJson(orderAssignDTO));
        // A one-slot array holding the countdown, for the same reason as in the grab popup: the
        // dismiss listener outside bindData must cancel it.
        IntervalCountDownTimer[] f = new IntervalCountDownTimer[1];

        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.real_time_order_send_dialog, null);
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        dialog.bindData(d -> {
            // Tapping the root view closes the popup early; the dismiss listener then cancels the
            // countdown.
            d.getView(R.id.mdialog_all).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    d.dismiss();
                }
            });

            TextView mtv_next = d.getView(R.id.mtv_next);
            mtv_next.setText("5秒后开始接单");
            // time starts at 6 while the label starts at 5. The first tick shows 5, and the sixth
            // tick reaches 0 and dismisses, so the popup closes on that tick rather than in
            // onFinish.
            int[] time = new int[]{6};
            f[0] = new IntervalCountDownTimer(6 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    time[0] -= 1;
                    AppLog.info("定时运行中。。。");
                    mtv_next.setText(String.format("%s秒后开始接单", time[0]));
                    if (time[0] == 0) {
                        d.dismiss();
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            f[0].start();
            TextView mtv_start_loc = d.getView(R.id.mtv_start_loc);
            TextView mtv_end_loc = d.getView(R.id.mtv_end_loc);
            // Addresses are set after the timer starts; only the start and end text come from the
            // assignment.
            mtv_start_loc.setText(orderAssignDTO.getStart_addr());
            mtv_end_loc.setText(orderAssignDTO.getEnd_addr());
        });

        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(contentView);
                    }
                }
        );

        // Cancels the countdown however the popup closes: by timeout, by a root tap, or by back
        // and outside taps.
        dialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                if (f[0] != null) {
                    f[0].cancel();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 待审核
     */
    public static DialogLayer showWaitingReviewDialog(Context context) {
        // ok and cancel are both null and isNo is false. That leaves one button with its layout
        // label, and with a null listener it just dismisses.
        return showCommonDialog(context, null, null, "已催促工作人员尽快完成审核，请耐心等待。", null, null, false, true);
    }


    /**
     * A variant of showCommonDialog in which back and the layer's outside-touch cancel are off,
     * though a tap on the mdialog_all view still dismisses. Buttons set no tags: ok passes its own
     * view to the listener and then dismisses, and the second button only dismisses.
     */
    public static DialogLayer showCommInfoDialog(Context context, View.OnClickListener listener, String title, String content, String ok, String cancel, boolean isNo) {
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.comm_dialog_info, null);
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        dialog.bindData(d -> {
            if (isNo) {
                // The second button is the mll_no row, shown only when isNo is true; cancel
                // replaces its label only when non-empty.
                LinearLayout linearLayout = (LinearLayout) dialog.getView(R.id.mll_no);
                linearLayout.setVisibility(View.VISIBLE);
                //修改文字
                if (!TextUtils.isEmpty(cancel)) {
                    TextView mtv_cancel = (TextView) dialog.getView(R.id.mtv_cancel);
                    mtv_cancel.setText(cancel);
                }
                linearLayout.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View view) {
                        d.dismiss();
                    }
                });
            }

            d.getView(R.id.mdialog_all).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    d.dismiss();
                }
            });

            // An empty or null ok keeps the layout's button label.
            TextView mtv_ok = d.getView(R.id.mtv_ok);
            if (!TextUtils.isEmpty(ok)) {
                mtv_ok.setText(ok);
            }

            mtv_ok.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // The listener runs before dismiss.
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    d.dismiss();
                }
            });
            TextView mtv_title = d.getView(R.id.mtv_title);
            // An empty or null title hides the title row entirely instead of leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                mtv_title.setVisibility(View.GONE);
            } else {
                mtv_title.setVisibility(View.VISIBLE);
                mtv_title.setText(title);
            }
            TextView mtv_content = d.getView(R.id.mtv_content);
            mtv_content.setText(content);
        });
        dialog.show();
        return dialog;
    }

    /**
     * 申请
     */
    public static DialogLayer showApplyDialog(Context context, String content, View.OnClickListener listener) {
        // A single-button prompt used by the album and camera option listeners; its button runs
        // their permission-request click handler. Back and outside taps close it without
        // requesting anything.
        return showCommonDialog(context, listener, "温馨提示", content, "点击申请", null, false, true);
    }

    /**
     * 是否申请
     */
    public static DialogLayer showApplyDialogWithTitle(Context context, String s, String 是否申请, View.OnClickListener listener) {
        // The third parameter is used as the title and s as the content. isCancel is false, so
        // only the two buttons close it: apply reports tag 1, and decline reports tag 2.
        return showCommonDialog(context, listener, 是否申请, s, "点击申请", "不申请", true, false);
    }

    /**
     * The title argument becomes the ok button's label, not a heading. Each text replaces its
     * layout default only when non-empty.
     */
    public static DialogLayer showChooseInfoDialog(Context context, View.OnClickListener listener, String title, String cancel, String content) {
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.choose_info_dialog, null);
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        dialog.bindData(d -> {
            TextView mtv_ok = (TextView) d.getView(R.id.mtv_ok);
            if (!TextUtils.isEmpty(title)) {
                mtv_ok.setText(title);
            }
            TextView mtv_cancel = (TextView) d.getView(R.id.mtv_cancel);
            if (!TextUtils.isEmpty(cancel)) {
                mtv_cancel.setText(cancel);
            }
            TextView mtv_content = (TextView) d.getView(R.id.mtv_content);
            if (!TextUtils.isEmpty(content)) {
                mtv_content.setText(content);
            }

            // ok calls the listener without dismissing, so the caller must close the dialog; only
            // the cancel button dismisses.
            mtv_ok.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });

            mtv_cancel.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    d.dismiss();
                }
            });
        });
        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(contentView);
                    }
                }
        );
        dialog.show();
        return dialog;
    }

    /**
     * 收益筛选
     */
    public static DialogLayer showIncomeFilterDialog(Context context, View.OnClickListener listener, BillsType billsType) {
        // A filter panel built from the generic group layout; the listener argument is not wired
        // to anything here, so the fragment handles its own interaction.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.activity_group, null);
        // The fragment is committed into the R.id.fragment container of the activity's fragment
        // manager. commit is asynchronous, so the fragment attaches when the transaction later
        // runs on the main thread.
        FiltrateInComeFragment fragment = FiltrateInComeFragment.newInstance(billsType);
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        // Registered before show, so the fragment is removed whether the panel closes by back,
        // outside tap or dismiss.
        removeOnDismiss(context, dialog, fragment);
        dialog.bindData(d -> {

        });
        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        // The panel slides in from the right and out to the right, unlike the
                        // bottom-sliding dialogs.
                        return AnimatorHelper.createRightInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createRightOutAnim(contentView);
                    }
                }
        );
        dialog.show();
        return dialog;
    }


    /** A filter panel's fragment leaves the activity once the panel is gone. */
    private static void removeOnDismiss(Context context, DialogLayer dialog, Fragment fragment) {
        // commitAllowingStateLoss lets the removal run even when the dismissal comes after the
        // activity has saved its state, where plain commit would throw.
        dialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {
            }

            @Override
            public void onDismissed(Layer layer) {
                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        });
    }

    /**
     * Same panel pattern as the income filter, using the order-history fragment and the same
     * removal on dismiss.
     */
    public static DialogLayer showOrderHistoryFilterDialog(Context context, View.OnClickListener listener) {
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.activity_group, null);
        FiltrateOrderHistoryFragment fragment = FiltrateOrderHistoryFragment.newInstance();
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        removeOnDismiss(context, dialog, fragment);
        dialog.bindData(d -> {

        });
        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createRightInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createRightOutAnim(contentView);
                    }
                }
        );
        dialog.show();
        return dialog;
    }


    /**
     * Same panel construction, using the order-report fragment.
     */
    public static DialogLayer showOrderReportFilterDialog(Context context, View.OnClickListener listener) {
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.activity_group, null);
        FiltrateOrderReportFragment fragment = FiltrateOrderReportFragment.newInstance();
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        dialog.bindData(d -> {

        });
        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createRightInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createRightOutAnim(contentView);
                    }
                }
        );
        dialog.show();
        return dialog;
    }

    /**
     * Raw-typed accessors for the shared date lists, used by the picker callbacks to map wheel
     * indexes back to labels.
     */
    public static List getFutureYears() {
        return futureYears;
    }

    public static List getFutureMonths() {
        return futureMonths;
    }

    public static List getFutureDays() {
        return futureDays;
    }

    public static List getPastYears() {
        return pastYears;
    }

    public static List getPastMonths() {
        return pastMonths;
    }

    public static List getPastDays() {
        return pastDays;
    }

    /**
     * Read by DownloadProgressCallback to skip percents it already handled.
     */
    public static int getLastProgress() {
        return lastProgress;
    }

    /**
     * Stores and returns the new value in one expression.
     */
    public static int setLastProgress(int lastProgress) {
        return DialogHelper.lastProgress = lastProgress;
    }

    /**
     * Returns the shared instance, so callers mutate the object that every progress post reuses.
     */
    public static EventMessage getProgressEvent() {
        return progressEvent;
    }

    public static DialogLayer showStartWorkDialog(Context context, View.OnClickListener listener) {
        // Start reports tag 1, and not-now reports tag 2; both dismiss afterwards.
        return showCommonDialog(context, listener, "温馨提示", "是否开启出车", "出车","暂不出车", true,true);
    }

    /**
     * 提示框：点击确认时回调 view 的 tag 为 1，关闭为 0
     */
    public static DialogLayer showSuspendedDialog(Context context, View.OnClickListener listener) {
        // Back does not close this prompt, but an outside tap does.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.suspended_dialog, null);
        // A private tag view is passed to the listener instead of the clicked view, so the tag
        // alone tells confirm (1) from close (0). Starting at 0 means a listener that reads it
        // early sees close.
        View tagView = new View(context);
        tagView.setTag(0);
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        dialog.bindData(d -> {
            TextView mtv_next = d.getView(R.id.mtv_next);
            com.blankj.utilcode.util.ClickUtils.applyPressedViewScale(mtv_next);
            // Neither button dismisses; the listener decides whether to close the layer, and with
            // a null listener both buttons do nothing.
            mtv_next.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    if (listener != null) {
                        tagView.setTag(1);
                        listener.onClick(tagView);
                    }
                }
            });
            // The close icon reuses the same tag view and sets it back to 0, so a confirm followed
            // by a close reports 0 the second time.
            dialog.getView(R.id.miv_cancel).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    if (listener != null) {
                        tagView.setTag(0);
                        listener.onClick(tagView);
                    }
                }
            });
        });
        dialog.show();
        return dialog;
    }

    /**
     * 通用提示框
     */
    public static DialogLayer showCommonDialog(Context context, View.OnClickListener listener, String title, String content, String ok, String cancel, boolean isNo, boolean isCancel) {
        // isNo shows the second button. isCancel controls three ways of closing together: back,
        // the layer's outside touch and a tap on mdialog_all. Null or empty ok, cancel and title
        // keep their layout defaults.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.comm_dialog_info, null);

        // The same dialogbg dim is used by every layout-based dialog here, except stacked grab
        // popups.
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(isCancel)
                .cancelableOnTouchOutside(isCancel)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        dialog.bindData(d -> {
            if (isNo) {
                LinearLayout linearLayout = (LinearLayout) dialog.getView(R.id.mll_no);
                linearLayout.setVisibility(View.VISIBLE);
                //修改文字
                if (!TextUtils.isEmpty(cancel)) {
                    TextView mtv_cancel = (TextView) dialog.getView(R.id.mtv_cancel);
                    mtv_cancel.setText(cancel);
                }
                linearLayout.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View view) {
                        // Tag 2 is set on the mll_no row that was clicked, so the listener reads
                        // the outcome from view.getTag().
                        view.setTag(2);
                        if (listener != null) {
                            listener.onClick(view);
                        }

                        // The listener runs first, then the dialog closes whatever the listener
                        // did.
                        dialog.dismiss();
                    }
                });

            }

            // A clickable view consumes its own taps, so taps on the content box are not handled
            // by an enclosing view such as mdialog_all.
            dialog.getView(R.id.mll_content).setClickable(true);

            d.getView(R.id.mdialog_all).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // A backdrop tap closes only when isCancel is true, matching the back and
                    // outside flags set above.
                    if (isCancel) {
                        d.dismiss();
                    }
                }
            });


            TextView mtv_ok = d.getView(R.id.mtv_ok);
            if (!TextUtils.isEmpty(ok)) {
                mtv_ok.setText(ok);
            }

            mtv_ok.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // Tag 1 is set on the ok view itself before the listener runs, then the dialog
                    // dismisses.
                    view.setTag(1);
                    if (listener != null) {
                        listener.onClick(view);
                    }

                    d.dismiss();
                }
            });
            TextView mtv_title = d.getView(R.id.mtv_title);
            if (TextUtils.isEmpty(title)) {
                mtv_title.setVisibility(View.GONE);
            } else {
                mtv_title.setVisibility(View.VISIBLE);
                mtv_title.setText(title);
            }
            TextView mtv_content = d.getView(R.id.mtv_content);
            // Content is set unconditionally, so callers that append spans or HTML afterwards
            // start from this text.
            mtv_content.setText(content);


        });
        dialog.show();
        return dialog;
    }

    /**
     * 安全培训
     */
    public static DialogLayer showSafetyTrainingDialog(Context context, View.OnClickListener listener) {
        // A single button; it reports tag 1 and then dismisses.
        return showCommonDialog(context, listener, "安全培训","您好，为提高驾驶员安全意识，保障司乘安全，请先进行线上安全学习", "去学习", null, false, true);
    }
    /**
     * 颜色选择器
     */
    public static OptionsPickerView showDriverColorPicker(Context context, View.OnClickListener listener) {
        // The labels are the choices, and the submitted one reaches the listener as the tag of a
        // new View. The listener is called without a null check, so it must be non-null.
        List<String> driverColor = new ArrayList<>();
        driverColor.add("黑色");
        driverColor.add("白色");
        driverColor.add("灰色");
        driverColor.add("红色");
        driverColor.add("黄色");
        driverColor.add("蓝色");
        driverColor.add("绿色");
        driverColor.add("橙色");
        driverColor.add("粉色");
        driverColor.add("棕色");
        driverColor.add("紫色");
        driverColor.add("金色");
        driverColor.add("银色");
        // Wheel option1 indexes straight into driverColor; the other wheels are unused for a
        // single list.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                View view = new View(context);
                view.setTag(driverColor.get(option1));
                listener.onClick(view);
            }
        }).setTitleText("选择车身颜色")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleBgColor(context.getResources().getColor(com.belletor.im.R.color.white))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setBgColor(Color.WHITE)
                .setSelectOptions(0)
                .setDividerColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor))
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false).build();
        pvOptions.setPicker(driverColor);
        // The picker's built-in buttons are looked up by id only to turn off all-caps.
        Button btnSubmit = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnSubmit);
        Button btnCancel = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnCancel);
        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);
        pvOptions.show();
        return pvOptions;
    }

    /**
     * 版本升级
     */
    public static DialogLayer showUpdateDialog(Context context, View.OnClickListener listener, VersionInfoDTO versionInfoDTO) {
        // Neither back nor outside taps close it; only the close icon does, and only while it is
        // visible.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.update_dialog, null);
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));
        dialog.bindData(d -> {
            TextView mtv_next = (TextView) d.getView(R.id.mtv_next);
            com.blankj.utilcode.util.ClickUtils.applyPressedViewScale(mtv_next);
            // The progress bar and label start hidden and are revealed by UpdateDownloadListener
            // when the download starts.
            ProgressBar pb = dialog.getView(com.belletor.im.R.id.updatePr);
            TextView pro = dialog.getView(R.id.mtv_pro);
            View imge = (View) dialog.getView(R.id.miv_cancel);
            TextView mtv_updateInfo = (TextView) dialog.getView(R.id.mtv_updateInfo);
            mtv_updateInfo.setText(versionInfoDTO.getReleaseNote());
            TextView mtv_versionName = (TextView) dialog.getView(R.id.mtv_versionName);
            mtv_versionName.setText(versionInfoDTO.getReleaseName());
            // isUpdateType hides the close icon, so the dialog cannot be closed at all. After a
            // download it comes back only on cancel, or on completion when isUpdateType is false.
            imge.setVisibility(versionInfoDTO.isUpdateType() ? View.GONE : View.VISIBLE);
            //开始下载
            mtv_next.setOnClickListener(new UpdateDownloadListener(mtv_next, pb, pro, imge, context, versionInfoDTO));
            // The close icon only dismisses; it does not stop a running download.
            imge.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    dialog.dismiss();
                }
            });
        });
        dialog.show();
        return dialog;
    }

    /**
     * 能源类型选择器
     */
    public static OptionsPickerView showEnergyTypePicker(Context context, View.OnClickListener listener) {
        // Four energy labels; the chosen one is passed as the tag of a new View, and the listener
        // must be non-null.
        List<String> energyType = new ArrayList<>();
        energyType.add("汽油车");
        energyType.add("新能源");
        energyType.add("混动");
        energyType.add("柴油车");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                View view = new View(context);
                view.setTag(energyType.get(option1));
                listener.onClick(view);
            }
        }).setTitleText("选择车辆能源类型")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleBgColor(context.getResources().getColor(com.belletor.im.R.color.white))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setBgColor(Color.WHITE)
                .setSelectOptions(0)
                .setDividerColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor))
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false).build();
        pvOptions.setPicker(energyType);
        Button btnSubmit = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnSubmit);
        Button btnCancel = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnCancel);
        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);
        pvOptions.show();
        return pvOptions;
    }

    /**
     * 提现失败
     */
    public static DialogLayer showWithdrawFailDialog(Context context, String message) {
        // The content is replaced after showCommonDialog has set it empty. message is placed
        // inside a red font tag and parsed as HTML with the fixed suffix, so markup in it is
        // interpreted.
        DialogLayer dialog = showCommonDialog(context, null, "提现失败", "", null, null, false, true);
        TextView mtv_content = dialog.getView(R.id.mtv_content);
        mtv_content.setText(Html.fromHtml("<font color=#EB4B4B>" + message + "</font>，若还有问题，请联系客服处理。"));
        return dialog;
    }

    /**
     * 使用性质
     */
    public static OptionsPickerView showUsageTypePicker(Context context, View.OnClickListener listener) {
        // Two usage labels; index 0 is preselected.
        List<String> usageType = new ArrayList<>();
        usageType.add("预约出租客运");
        usageType.add("非营运");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                View view = new View(context);
                view.setTag(usageType.get(option1));
                listener.onClick(view);
            }
        }).setTitleText("选择车辆使用性质")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleBgColor(context.getResources().getColor(com.belletor.im.R.color.white))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setBgColor(Color.WHITE)
                .setSelectOptions(0)
                .setDividerColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor))
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false).build();
        pvOptions.setPicker(usageType);
        Button btnSubmit = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnSubmit);
        Button btnCancel = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnCancel);
        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);
        pvOptions.show();
        return pvOptions;
    }

    /**
     * 提现成功
     */
    public static DialogLayer showWithdrawSuccessDialog(Context context) {
        DialogLayer dialog = showCommonDialog(context, null, "提现成功", "", null, null, false, true);
        TextView mtv_content = dialog.getView(R.id.mtv_content);
        // A fixed HTML string with one coloured span; there is a single button and no listener.
        mtv_content.setText(Html.fromHtml("发起提现<font color=#33B4BB>申请成功,</font>可在支付宝查看资金到账情况。"));
        return dialog;
    }

    /**
     * 默认时间选择器
     */
    public static OptionsPickerView showDefaultTimePicker(Context context, View.OnClickListener listener) {
       // Defaults to year-month-day wheels with the standard title.
       return showTimePicker(context,listener,false,"选择时间");
    }

    /**
     * 默认时间选择器
     * type:false:年月日，true:年月
     */
    public static OptionsPickerView showTimePickerWithMode(Context context, View.OnClickListener listener,boolean type) {
        // type true drops the day wheel.
        return showTimePicker(context,listener,type,"选择时间");
    }

    /**
     * 默认时间选择器
     * type:false:年月日，true:年月
     */
    public static OptionsPickerView showTimePicker(Context context, View.OnClickListener listener,boolean type,String title) {
        // Always uses the dim outside colour, because isBlackTopColor is false.
        return showPastDatePicker(context, listener,type, title, false);

    }

    /**
     * 历史时间
     */
    public static OptionsPickerView showPastDatePicker(Context context, View.OnClickListener listener, boolean type, String title, boolean isBlackTopColor) {
        // The lists are filled only when one of them is empty, so later calls reuse the same
        // labels.
        if (pastYears.size() == 0 || pastMonths.size() == 0 || pastDays.size() == 0) {
            //从1920年起共180年
            for (int i = 0; i < 180; i++) {
                // 180 years from 1920 gives 1920 through 2099. Each year gets 12 month labels and
                // one day list per month.
                pastYears.add(1920 + i + "年");
                //添加月
                List<String> tempM = new ArrayList<>();
                // Lists are built per year because February's length depends on the year.
                List<List<String>> tempD = new ArrayList<>();
                for (int j = 0; j < 12; j++) {
                    tempM.add((j + 1) + "月");
                    //添加日
                    List<String> co_d = new ArrayList<>();
                    // These are the 31-day months. February uses isLeapYear, so 1920 gets 29 days
                    // and 1921 gets 28; the remaining months get 30.
                    if ((j + 1) == 1 || (j + 1) == 3 || (j + 1) == 5 || (j + 1) == 7 || (j + 1) == 8 || (j + 1) == 10 || (j + 1) == 12) {
                        for (int k = 0; k < 31; k++) {
                            co_d.add(k + 1 + "日");
                        }
                        tempD.add(co_d);
                    } else if ((j + 1) == 2) {
                        int days; // 二月份的天数
                        if (isLeapYear(1920 + i)) { // 如果是闰年
                            days = 29;
                        } else {
                            days = 28;
                        }
                        for (int k = 0; k < days; k++) {
                            co_d.add(k + 1 + "日");
                        }
                        tempD.add(co_d);
                    } else {
                        for (int k = 0; k < 30; k++) {
                            co_d.add(k + 1 + "日");
                        }
                        tempD.add(co_d);
                    }
                }
                // Days and months are added in the same iteration, keeping the year index aligned
                // across all three lists.
                pastDays.add(tempD);
                pastMonths.add(tempM);
            }
        }
        // Today's labels are built with the same suffixes as the lists so that the lookups below
        // can match them by equals and preselect today.
        long k = System.currentTimeMillis();
        String year = DateUtils.format(k, "yyyy") + "年";
        String month = DateUtils.format(k, "M") + "月";
        String day = DateUtils.format(k, "d") + "日";
        //数据查找
        int y = 0;
        // A current year Y maps to index Y minus 1920. If no label matches, the index stays 0 and
        // the picker opens on the first entry.
        for (int i = 0; i < pastYears.size(); i++) {
            if (pastYears.get(i).equals(year)) {
                y = i;
                break;
            }
        }

        int m = 0;
        // The month index is the month minus one, for example month 3 gives index 2.
        for (int i = 0; i < pastMonths.get(y).size(); i++) {
            if (pastMonths.get(y).get(i).equals(month)) {
                m = i;
                break;
            }
        }

        int d = 0;
        // The day index is the day minus one, within the month list of the found year.
        for (int i = 0; i < pastDays.get(y).get(m).size(); i++) {
            if (pastDays.get(y).get(m).get(i).equals(day)) {
                d = i;
                break;
            }
        }


        // Wheel indexes map back through the same shared lists that fed the picker.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Unit suffixes are stripped, and month and day are padded to two digits. For
                // example, labels 3月 and 5日 give "03" and "05", and the tag becomes the list
                // [year, "03", "05"].
                String fYear = ((String) getPastYears().get(option1)).replace("年", "");
                String fMonth = ((String) ((List) getPastMonths().get(option1)).get(option2)).replace("月", "");
                String fDay = ((String) ((List) ((List) getPastDays().get(option1)).get(option2)).get(option3)).replace("日", "");
                List<String> times = new ArrayList<>();
                times.add(fYear);
                times.add(fMonth.length() == 1 ? "0" + fMonth : fMonth);
                times.add(fDay.length() == 1 ? "0" + fDay : fDay);
                View view = new View(context);
                view.setTag(times);
                listener.onClick(view);
            }
        }).setTitleText(title)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleBgColor(context.getResources().getColor(com.belletor.im.R.color.white))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setBgColor(Color.WHITE)
                .setSelectOptions(y, m, d)
                .setDividerColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor))
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setOutSideColor(isBlackTopColor ? Color.TRANSPARENT : ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg))
                .build();
        // type true shows only years and months, although the day lists are still built and still
        // indexed in the callback.
        if (type) {
            pvOptions.setPicker(pastYears, pastMonths);
        } else {
            pvOptions.setPicker(pastYears, pastMonths, pastDays);
        }
        Button btnSubmit = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnSubmit);
        Button btnCancel = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnCancel);
        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);
        pvOptions.show();
        return pvOptions;
    }

    public static OptionsPickerView showDatePicker(Context context, View.OnClickListener listener) {
       // Uses year-month-day wheels with a transparent outside area, because isBlackTopColor is
       // true.
       return showFutureDatePicker(context, listener, false, "选择时间",true);
    }

    /**
     *
     * 未来时间
     */
    public static OptionsPickerView showFutureDatePicker(Context context, View.OnClickListener listener, boolean type, String title, boolean isBlackTopColor) {

        // Filled once like the past lists, with 30 years instead of 180.
        if (futureYears.size() == 0 || futureMonths.size() == 0 || futureDays.size() == 0) {
            //往后取30年
            for (int i = 0; i < 30; i++) {
                // 30 years from 2021 gives 2021 through 2050, each with its months and per-month
                // day lists.
                futureYears.add(2021 + i + "年");
                //添加月
                List<String> tempM = new ArrayList<>();
                List<List<String>> tempD = new ArrayList<>();
                for (int j = 0; j < 12; j++) {
                    tempM.add((j + 1) + "月");
                    //添加日
                    List<String> co_d = new ArrayList<>();
                    if ((j + 1) == 1 || (j + 1) == 3 || (j + 1) == 5 || (j + 1) == 7 || (j + 1) == 8 || (j + 1) == 10 || (j + 1) == 12) {
                        for (int k = 0; k < 31; k++) {
                            co_d.add(k + 1 + "日");
                        }
                        tempD.add(co_d);
                    } else if ((j + 1) == 2) {
                        int days; // 二月份的天数
                        if (isLeapYear(2021 + i)) { // 如果是闰年
                            days = 29;
                        } else {
                            days = 28;
                        }
                        for (int k = 0; k < days; k++) {
                            co_d.add(k + 1 + "日");
                        }
                        tempD.add(co_d);
                    } else {
                        for (int k = 0; k < 30; k++) {
                            co_d.add(k + 1 + "日");
                        }
                        tempD.add(co_d);
                    }
                }
                futureDays.add(tempD);
                futureMonths.add(tempM);
            }
        }
        long k = System.currentTimeMillis();
        String year = DateUtils.format(k, "yyyy") + "年";
        String month = DateUtils.format(k, "M") + "月";
        String day = DateUtils.format(k, "d") + "日";
        //数据查找
        int y = 0;
        // A current year past 2050 finds no match, so y stays 0 and the picker opens on 2021.
        for (int i = 0; i < futureYears.size(); i++) {
            if (futureYears.get(i).equals(year)) {
                y = i;
                break;
            }
        }
        int m = 0;
        for (int i = 0; i < futureMonths.get(y).size(); i++) {
            if (futureMonths.get(y).get(i).equals(month)) {
                m = i;
                break;
            }
        }
        int d = 0;
        for (int i = 0; i < futureDays.get(y).get(m).size(); i++) {
            if (futureDays.get(y).get(m).get(i).equals(day)) {
                d = i;
                break;
            }
        }

        // Same mapping from indexes back to padded strings as the past picker.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                String fYear = ((String) getFutureYears().get(option1)).replace("年", "");
                String fMonth = ((String) ((List) getFutureMonths().get(option1)).get(option2)).replace("月", "");
                String fDay = ((String) ((List) ((List) getFutureDays().get(option1)).get(option2)).get(option3)).replace("日", "");
                List<String> times = new ArrayList<>();
                times.add(fYear);
                times.add(fMonth.length() == 1 ? "0" + fMonth : fMonth);
                times.add(fDay.length() == 1 ? "0" + fDay : fDay);
                View view = new View(context);
                view.setTag(times);
                listener.onClick(view);
            }
        }).setTitleText(title)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleBgColor(context.getResources().getColor(com.belletor.im.R.color.white))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setBgColor(Color.WHITE)
                .setSelectOptions(y, m, d)
                .setDividerColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor))
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setOutSideColor(isBlackTopColor ? Color.TRANSPARENT : ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg))
                .build();
        // type true shows only year and month wheels.
        if (type) {
            pvOptions.setPicker(futureYears, futureMonths);
        } else {
            pvOptions.setPicker(futureYears, futureMonths, futureDays);
        }
        Button btnSubmit = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnSubmit);
        Button btnCancel = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnCancel);
        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);
        pvOptions.show();
        return pvOptions;
    }


    /**
     * 选择照片来源
     */
    public static DialogLayer showPhotoSourceDialog(Context context, View.OnClickListener listener, String one, String two, boolean isPermission) {
        // Both options get the layer d and dismiss it themselves: the camera option dismisses at
        // once, and the album option only after storage access is confirmed.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.choose_photo_from, null);
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(contentView)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, com.belletor.im.R.color.dialogbg));

        dialog.bindData(d -> {
            TextView mtv_1 = d.getView(R.id.mtv1);
            TextView mtv_2 = d.getView(R.id.mtv2);
            mtv_1.setText(one);
            mtv_2.setText(two);
            // isPermission decides whether the camera option checks the camera permission before
            // reporting tag 1.
            mtv_1.setOnClickListener(new CameraOptionListener(d, isPermission, context, listener));
            // The album option always checks storage-management access before reporting tag 2.
            mtv_2.setOnClickListener(new AlbumOptionListener(context, d, listener));
            //取消
            d.getView(R.id.mtv_cancel).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    d.dismiss();
                }
            });
        });
        dialog.contentAnimator(
                new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(contentView);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(contentView);
                    }
                }
        );
        dialog.show();
        return dialog;
    }

    /**
     * 图片选择
     */
    public static DialogLayer showCameraOrAlbumDialog(Context context, View.OnClickListener listener) {
        // Uses fixed labels and always checks the camera permission.
        return showPhotoSourceDialog(context, listener, "相机拍摄", "从相册上传", true);
    }

    /**
     * 准驾类型选择器
     */
    public static OptionsPickerView showDriverLicenseTypePicker(Context context, View.OnClickListener listener) {
        // Seven licence-class labels, passed as the tag of a new View on submit.
        List<String> katai = new ArrayList<>();
        katai.add("A1");
        katai.add("A2");
        katai.add("A3");
        katai.add("B1");
        katai.add("B2");
        katai.add("C1");
        katai.add("C2");
        // Preselection index 5 opens the wheel on C1, the sixth entry.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                View view = new View(context);
                view.setTag(katai.get(option1));
                listener.onClick(view);
            }
        }).setTitleText("选择准驾类型")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleBgColor(context.getResources().getColor(com.belletor.im.R.color.white))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setBgColor(Color.WHITE)
                .setSelectOptions(5)
                .setDividerColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor))
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false).build();
        pvOptions.setPicker(katai);
        Button btnSubmit = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnSubmit);
        Button btnCancel = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnCancel);
        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);
        pvOptions.show();

        return pvOptions;
    }

    /**
     * 健康状态选择器
     */
    public static OptionsPickerView showHealthCodePicker(Context context, View.OnClickListener listener) {
        // Three labels, with index 0 preselected; the listener must be non-null.
        List<String> healthCode = new ArrayList<>();
        healthCode.add("绿码");
        healthCode.add("黄码");
        healthCode.add("红码");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                View view = new View(context);
                view.setTag(healthCode.get(option1));
                listener.onClick(view);
            }
        }).setTitleText("选择健康状态")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleBgColor(context.getResources().getColor(com.belletor.im.R.color.white))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setBgColor(Color.WHITE)
                .setSelectOptions(0)
                .setDividerColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor))
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false).build();
        pvOptions.setPicker(healthCode);
        Button btnSubmit = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnSubmit);
        Button btnCancel = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnCancel);
        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);
        pvOptions.show();
        return pvOptions;
    }

    /**
     * 闰年方法判断
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 1996 is a leap year (divisible by 4), 1900 is not (divisible by 100 but
        // not 400), and 2000 is (divisible by 400).
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }



    /**
     * 是否有效的身份证日期
     */
    public static boolean isValidIdDate(int year, int month, int day) {
        // A month outside 1 to 12 fails with a month toast. Otherwise the day is checked against
        // that month's length and fails with a date toast. For example, (2001, 2, 29) fails and
        // (2000, 2, 29) passes. The year itself is never range-checked.
        if (month >= 1 && month <= 12) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    if (day < 1 || day > 31) {
                        MessageUtils.showShortToast("身份证日期不正确");
                        return false;
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    if (day < 1 || day > 30) {
                        MessageUtils.showShortToast("身份证日期不正确");
                        return false;
                    }
                    break;
                case 2:
                    int daysInFeb;
                    // February's upper bound depends only on isLeapYear; both branches reject days
                    // below 1.
                    if (isLeapYear(year)) {
                        daysInFeb = 29;
                        if (day < 1 || day > daysInFeb) {
                            MessageUtils.showShortToast("身份证日期不正确");
                            return false;
                        }
                    } else {
                        daysInFeb = 28;
                        if (day < 1 || day > daysInFeb) {
                            MessageUtils.showShortToast("身份证日期不正确");
                            return false;
                        }
                    }
                    break;

            }
            // Every month from 1 to 12 has a case above, so reaching here means the day was in
            // range.
            return true;
        } else {
            MessageUtils.showShortToast("身份证月份不正确");
            return false;
        }
    }

    /**
     * 性别选择器
     */
    public static OptionsPickerView showGenderPicker(Context context, View.OnClickListener listener) {
        // Two labels, with index 0 preselected; the submitted label is passed as a View tag.
        List<String> options = new ArrayList<>();
        options.add("男");
        options.add("女");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                View view = new View(context);
                view.setTag(options.get(option1));
                listener.onClick(view);
            }
        }).setTitleText("选择性别")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleBgColor(context.getResources().getColor(com.belletor.im.R.color.white))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setBgColor(Color.WHITE)
                .setSelectOptions(0)
                .setDividerColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor))
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false).build();
        pvOptions.setPicker(options);
        Button btnSubmit = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnSubmit);
        Button btnCancel = (Button) pvOptions.findViewById(com.belletor.im.R.id.btnCancel);
        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);
        pvOptions.show();
        return pvOptions;
    }

}
