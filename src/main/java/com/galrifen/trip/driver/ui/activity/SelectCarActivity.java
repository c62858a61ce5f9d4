/*
 * Lets the driver pick a car brand and then a model from a local SQLite file, and hands the choice
 * to other screens through the event bus. initView wires the sidebar, the list and the model
 * picker. It then either asks for storage permission or calls loadBrands at once, and the
 * permission result also ends in loadBrands. Tapping a brand stores its list position and runs
 * loadModels, which fills the picker and shows it. Picking a model posts a message built from the
 * brand at that stored position and the model at the picked index, then closes the screen.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CarBrandBean;
import com.galrifen.trip.driver.model.bean.CarModelBean;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.ui.adapter.SelectCarAdapter;
import com.galrifen.trip.driver.ui.custom.ListPickerDialog;
import com.galrifen.trip.driver.ui.custom.SideBarLetter;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.custom.stickyListView.StickyListHeadersListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectCarActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.select_car_title) TitleBar mTitleBar;

    /**
     * The database path is this directory, then File.separator, then dbFileName, so the file is
     * looked for at the root of external storage rather than in app-private storage.
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String dbFileName = "cars.db";
    private SQLiteDatabase database;

    // 汽车品牌
    private List<CarBrandBean> brands = new ArrayList<>();
    // 汽车型号
    private List<String> modelNames = new ArrayList<>();
    /**
     * models and modelNames are filled together in loadModels, so picker label i always belongs to
     * models.get(i); onModelSelected relies on that pairing.
     */
    private List<CarModelBean> models = new ArrayList<>();
    /**
     * Position of the last tapped brand in the regrouped brands list; it is read again when a
     * model is chosen.
     */
    private int selectedBrandPosition;

    // 选择车品牌
    @BindView(R.id.lv_select_car)
    StickyListHeadersListView listHeadersListView;
    @BindView(R.id.sidebar_select_car)
    SideBarLetter sidebar;

    // 选择车型
    private SelectCarAdapter brandAdapter;
    private ListPickerDialog carTypePicker;
    /**
     * Section order for grouping. A brand whose capital, once upper-cased, is not one of these 26
     * letters fits no bucket and drops out of the list.
     */
    private String[] letters = {
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"
    };
    /**
     * Buckets are keyed by the letter's index as a string ("0" for A through "25" for Z), not by
     * the letter itself.
     */
    private Map<String, List<CarBrandBean>> brandsByLetter = new HashMap<>();

    @Override
    public void setStatusBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_select_car;
    }

    @Override
    public void initView() {
        mTitleBar.configure(true, "车型品牌", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this).setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);

        setupCarTypePicker();

        sidebar.setOnTouchingLetterChangedListener((s, i) -> scrollToSection(s, i));
        listHeadersListView.setOnItemClickListener((adapterView, view, i, l) -> onBrandClick(adapterView, view, i, l));
        // 需要去申请读取存储权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 is the one onRequestPermissionsResult tests; brands are loaded
                // there once the user answers.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        },
                        0);
            } else {
                loadBrands();
            }
        } else {
            loadBrands();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onTitleBackClick() {
        finish();
    }

    private void scrollToSection(String letter, int sectionIndex) {
        // The sidebar index is lowered by one before the adapter is asked for the first row of
        // that section, and the list then moves one row past it. -1 means the adapter has no row
        // for that section, so the list stays where it is.
        int positionForSection = brandAdapter.getPositionForSection(sectionIndex - 1);
        if (positionForSection != -1) {
            listHeadersListView.setSelection(positionForSection + 1);
        }
    }

    private void onBrandClick(AdapterView parent, View view, int position, long id) {
        selectedBrandPosition = position;
        // position indexes the grouped list that the adapter shows, so the id comes from the brand
        // the user tapped.
        loadModels(brands.get(position).getId());
    }

    private void setupCarTypePicker() {
        // list picker manager
        carTypePicker = new ListPickerDialog(this);

        carTypePicker.setTitleText("车型");
        carTypePicker.setOnItemSelectedListener((item) -> onModelSelected(item));

    }

    private void onModelSelected(int item) {
        if (models.get(item) == null) {
            return;
        }
        String carBrandId = models.get(item).getBrand_id();
        String carBrandName = brands.get(selectedBrandPosition).getBrand_name();

        String carModelId = models.get(item).getId();
        String carModelName = models.get(item).getModel_name();

        Message message = Message.obtain();
        message.what = 1038;
        Bundle b = new Bundle();
        b.putString("carBrandId", carBrandId);
        b.putString("carModelId", carModelId);
        b.putString("carBrandName", carBrandName);
        b.putString("carModelName", carModelName);
        // Brand name and picker label are joined with no separator; for example, brand "B" and
        // model "M1" give "BM1".
        b.putString("carType", brands.get(selectedBrandPosition).getBrand_name()+modelNames.get(item));
        message.setData(b);

        EventBusManager
                .getInstance()
                .post(message);
        // Closing right after posting means each visit to this screen sends at most one selection
        // message.
        finish();
    }

    /**
     * 加载车品牌
     */
    private void loadBrands() {
        Cursor cursor;
        try {
            // Any failure to open or query, such as a refused storage permission or a missing
            // file, ends here with a toast and leaves the list empty.
            database = SQLiteDatabase.openDatabase(storageDir + File.separator + dbFileName, null,
                    SQLiteDatabase.OPEN_READWRITE);
            cursor = database.rawQuery("select * from car_brand", null);
        } catch (Exception e) {
            Toast.makeText(SelectCarActivity.this, "检查是否开启存储权限", Toast.LENGTH_SHORT).show();
            return;
        }

        if (cursor == null) {
            return;
        }

        // Columns are read by position from select *, so the constructor arguments depend on the
        // column order of car_brand.
        while (cursor.moveToNext()) {
            CarBrandBean carBrandBean = new CarBrandBean(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(4)
            );

            brands.add(carBrandBean);
        }
        cursor.close();
        database.close();

        for (int i = 0; i < letters.length; i++) {
            List<CarBrandBean> carBrandBeen = new ArrayList<>();
            brandsByLetter.put("" + i, carBrandBeen);
        }

        // Each brand's capital is upper-cased with the default locale and compared with A to Z;
        // the break stops at the first match.
        for (int i = 0; i < brands.size(); i++) {
            CarBrandBean brandBean = brands.get(i);
            for (int j = 0; j < letters.length; j++) {
                if (brandBean.getCapital().toUpperCase(Locale.getDefault()).equals(letters[j])) {
                    brandsByLetter.get("" + j).add(brandBean);
                    break;
                }
            }
        }

        // brands is rebuilt in letter order from the buckets and keeps database order within each
        // letter; for example, capitals b, A, B come out as A, b, B.
        brands.clear();
        for (int i = 0; i < letters.length; i++) {
            List<CarBrandBean> carBrandBeen = brandsByLetter.get("" + i);
            if (carBrandBeen.size() > 0) {
                brands.addAll(carBrandBeen);
            }
        }

        // The adapter gets the grouped list, so list positions, selectedBrandPosition and
        // brands.get(position) all share one order.
        brandAdapter = new SelectCarAdapter(this, brands);
        listHeadersListView.setAdapter(brandAdapter);
    }

    /**
     * 加载车型号
     */
    private void loadModels(String brandId) {
        // Both lists are emptied first so that the picker holds only the tapped brand's models.
        modelNames.clear();
        models.clear();

        Cursor cursor;
        try {
            database = SQLiteDatabase.openDatabase(storageDir + File.separator + dbFileName, null,
                    SQLiteDatabase.OPEN_READWRITE);
            // brand_id is bound as a query argument instead of being pasted into the SQL text.
            cursor = database.rawQuery("select * from car_model where brand_id=?", new String[]{brandId});
        } catch (Exception e) {
            Toast.makeText(SelectCarActivity.this, "检查是否开启存储权限", Toast.LENGTH_SHORT).show();
            return;
        }

        if (cursor == null) {
            return;
        }

        while (cursor.moveToNext()) {
            models.add(new CarModelBean(cursor.getString(0),
                    cursor.getString(1),cursor.getString(2)));
            modelNames.add(cursor.getString(1));
        }

        cursor.close();
        database.close();

        carTypePicker.setItems(modelNames);
        carTypePicker.showPicker();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Brands are loaded whatever the user answered; a refusal takes loadBrands' own failure
        // path, which shows the toast.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果："
                        + grantResults[i]);
            }
            loadBrands();
        }
    }
}
