/*
 * Builds a calling-code picker list from the code.json asset. onCreate reads the asset line by
 * line, parses each array element into a CountryCity, sorts the entries by pinyin and groups them
 * by first letter. It then fills the lazily created cities list with four fixed entries, followed
 * by a header row and the members of each letter group, and records where each section ends in
 * sectionPositions. The filled list backs a CityAdapter in a vertical RecyclerView, and the side
 * bar, search field and item clicks each get a listener that holds this activity. Both lists stay
 * empty until onCreate fills them.
 */
package com.talradex.tuntu.ui.countrycode;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.CountryCity;
import com.talradex.tuntu.widget.SideBar;

import app.countrycode.CityAdapter;
import app.countrycode.CountryCodeTextWatcher;
import app.countrycode.CountryPickLambda;
import app.countrycode.LetterSideBarListener;

import com.talradex.tuntu.util.ExtKt;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

import kotlin.text.Charsets;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChooseCountryCodeActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int DEFAULT_POS = 0;

    public CityAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Created empty on first access by the shared SectionListInit instance; onCreate stores here
     * the index in cities of the last row of each section.
     */
    private final Lazy sectionPositions = LazyKt.lazy(SectionListInit.INSTANCE);

    public final List<Integer> getSectionPositions() {
        return (List<Integer>) sectionPositions.getValue();
    }

    private final Lazy cities = LazyKt.lazy(CityListInit.INSTANCE);

    public final List<CountryCity> getCities() {
        return (List<CountryCity>) cities.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(2131492899);

            String fileName = "code.json";
            InputStream inputStream = getResources().getAssets().open(fileName);

            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                    Charsets.UTF_8), 8192);
            // Each line comes without its terminator and is appended as is, so the rebuilt text
            // has no line breaks.
            Function1<String, Unit> appender = new CapturedBuilderAppender(sb);
            // 逐行读取，结束后关闭 reader
            try {
                for (Iterator<String> iterator = TextStreamsKt.lineSequence(bufferedReader).iterator();
                        iterator.hasNext(); ) {
                    appender.invoke(iterator.next());
                }
            } catch (Throwable t) {
                // On failure the reader is closed with the pending throwable passed along, so an
                // error while closing is attached to it instead of replacing it, and the original
                // is rethrown.
                CloseableKt.closeFinally(bufferedReader, t);
                throw t;
            }
            // Normal path: closing the BufferedReader also closes the reader and asset stream
            // beneath it.
            CloseableKt.closeFinally(bufferedReader, null);

            String jsonStr = sb.toString();

            JSONArray jsonArray = new JSONArray(jsonStr);

            List<CountryCity> all = new ArrayList<>();
            for (int i = 0, n = jsonArray.length(); i < n; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // optString gives an empty string and optInt gives 0 for a missing key, so
                // incomplete elements still load; the fourth argument is 1 for every parsed entry.
                CountryCity data = new CountryCity(obj.optString("sc"), obj.optString("pinyin"),
                        obj.optInt("code"), 1, obj.optString("en"));
                all.add(data);
            }

            // Sorting is skipped for zero or one entry, where the order cannot change.
            if (all.size() > 1) {
                CollectionsKt.sortWith(all, new CityPinyinComparator<>());
            }

            // LinkedHashMap keeps groups in the order their letters first appear in the sorted
            // list, so the sections come out in pinyin order.
            Map<Character, List<CountryCity>> maps = new LinkedHashMap<>();

            for (CountryCity item : all) {
                String pinyin = item.getPinyin();
                // An entry with empty pinyin, including one whose element lacked the key, stops
                // loading with this exception.
                if (pinyin.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                Character firstCharacter = pinyin.charAt(0);

                List<CountryCity> cities;
                // The first entry with a letter creates its group list; later entries with that
                // letter are appended to the same list.
                if (!maps.containsKey(firstCharacter)) {
                    cities = new ArrayList<>();
                    maps.put(firstCharacter, cities);
                } else {
                    cities = maps.get(firstCharacter);
                }
                cities.add(item);
            }

            // Four fixed entries always lead the list, ahead of every letter section, whatever the
            // asset holds.
            getCities().add(new CountryCity("中国", "ZHONGGUO", 86, 1, "China"));
            getCities().add(new CountryCity("中国香港", "ZHONGGUOXIANGGANG", 852, 1,
                    "Hongkong"));
            getCities().add(new CountryCity("中国澳门", "ZHONGGUOAOMEN", 853, 1,
                    "Macao"));
            getCities().add(new CountryCity("中国台湾", "ZHONGGUOTAIWAN", 886, 1,
                    "Taiwan", 8));

            // Stores 3, the index of the last fixed entry, as the first section end.
            getSectionPositions().add(getCities().size() - 1);
            for (Map.Entry<Character, List<CountryCity>> entry : maps.entrySet()) {
                Character key = entry.getKey();
                // A header row carries only the letter as its pinyin, with empty names, code 0 and
                // 0 as its fourth argument.
                getCities().add(new CountryCity("", String.valueOf(key), 0, 0, ""));

                // Each group holds at least one entry, so this never indexes an empty list; only
                // the last member of each group gets View.GONE.
                entry.getValue().get(entry.getValue().size() - 1).setVisibility(View.GONE);
                getCities().addAll(entry.getValue());
                // With a group A of two entries, the header lands at index 4 and its members at 5
                // and 6, so 6 is stored.
                getSectionPositions().add(getCities().size() - 1);
            }

            RecyclerView rv = (RecyclerView) _$_findCachedViewById(R.id.rv);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(layoutManager);
            // The adapter receives the same cities list that was filled above.
            adapter = new CityAdapter(getCities());
            rv.setAdapter(adapter);

            // 数据加载完毕后的处理
            SideBar sideBar = (SideBar) _$_findCachedViewById(R.id.side_bar);
            // The side bar listener, the search watcher and the click handler below each receive
            // this activity, whose adapter, layoutManager and lists are public.
            sideBar.setOnLetterChangeListener(new LetterSideBarListener(this));

            final EditText et_search = (EditText) _$_findCachedViewById(R.id.et_search);
            ExtKt.setClearDrawable(et_search);
            et_search.addTextChangedListener(new CountryCodeTextWatcher(this));

            if (adapter != null) {
                CountryPickLambda pickLambda = new CountryPickLambda(this);
                adapter.itemClickListener = pickLambda;
            }
        } catch (Throwable t) {
            // Any failure, including checked ones from opening the asset or parsing the JSON,
            // leaves onCreate as the original throwable without wrapping.
            throw sneakyThrow(t);
        }
    }

    /**
     * A view is looked up once and then served from viewCache; a missing view returns null and is
     * not cached, so later calls search again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    // 不包装地抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
