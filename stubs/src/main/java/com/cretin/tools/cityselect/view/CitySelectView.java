// Stand-in for the cretin city-select library (com.cretin.tools.cityselect, not served by any registry), written for this project: only the members the app calls.
package com.cretin.tools.cityselect.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cretin.tools.cityselect.R;
import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.callback.OnLocationListener;
import com.cretin.tools.cityselect.model.CityModel;
import com.github.promeg.pinyinhelper.Pinyin;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * City picker: a search box, the current (located) city, the hot cities, and all cities grouped
 * by the first letter of their pinyin with a fast index bar on the right. Letters come from
 * Pinyin.toPinyin (set up by the host with Pinyin.init), cities within a letter are ordered with
 * Collator.getInstance(Locale.CHINA). The search matches the name or the start of its pinyin
 * (initial letters, e.g. "bj" for 北京). A tap on a city reports onCitySelect; "取消" clears the
 * search, or reports onSelectCancel when the search is empty; "重新定位" reports onLocation.
 */
public class CitySelectView extends LinearLayout {
    private static final int TYPE_CURRENT = 0;
    private static final int TYPE_HOT = 1;
    private static final int TYPE_CITY = 2;
    private static final String INDEX_CURRENT = "定";
    private static final String INDEX_HOT = "热";
    private static final String INDEX_OTHER = "#";
    private static final String TEXT_LOCATING = "正在定位...";
    private static final String TEXT_LOCATION_FAILED = "定位失败";
    private static final String TEXT_NOT_LOCATED = "未定位";
    private static final long LOCATION_TIMEOUT_MS = 10000;

    private EditText edSearch;
    private RecyclerView recyclerView;
    private FastIndexView fastIndexView;
    private TextView tvIndex;
    private LinearLayoutManager layoutManager;
    private final CityAdapter adapter = new CityAdapter();

    private final List<CityEntry> allCities = new ArrayList<>();
    private final List<CityModel> hotCities = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private CityModel currentCity;
    private boolean locating;
    private boolean locationFailed;
    private String query = "";

    private OnCitySelectListener onCitySelectListener;
    private OnLocationListener onLocationListener;

    /**
     * Ends a relocation that got no answer (for example when the host may not locate).
     */
    private final Runnable locationTimeout = new Runnable() {
        @Override
        public void run() {
            if (locating) {
                bindCurrentCity(null);
            }
        }
    };

    public CitySelectView(Context context) {
        this(context, null);
    }

    public CitySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_city_select_view, this, true);
        edSearch = findViewById(R.id.ed_search);
        recyclerView = findViewById(R.id.recyclerView);
        fastIndexView = findViewById(R.id.fastIndexView);
        tvIndex = findViewById(R.id.tv_index);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString().trim();
                buildRows();
            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edSearch.getText().length() > 0) {
                    edSearch.setText("");
                    hideKeyboard();
                } else if (onCitySelectListener != null) {
                    onCitySelectListener.onSelectCancel();
                }
            }
        });
        fastIndexView.setOnLetterTouchListener(new FastIndexView.OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter) {
                tvIndex.setText(letter);
                tvIndex.setVisibility(VISIBLE);
                int position = positionOf(letter);
                if (position >= 0) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTouchEnd() {
                tvIndex.setVisibility(GONE);
            }
        });
        buildRows();
    }

    /**
     * Shows the given cities. Any list may be null; currentCity is shown as the located city
     * when it has a name.
     */
    public void bindData(List<CityModel> allCityList, List<CityModel> hotCityList, CityModel currentCity) {
        allCities.clear();
        if (allCityList != null) {
            for (CityModel model : allCityList) {
                if (model != null && !TextUtils.isEmpty(model.getCityName())) {
                    allCities.add(new CityEntry(model));
                }
            }
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(allCities, new Comparator<CityEntry>() {
            @Override
            public int compare(CityEntry a, CityEntry b) {
                boolean aOther = INDEX_OTHER.equals(a.letter);
                boolean bOther = INDEX_OTHER.equals(b.letter);
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                int byLetter = a.letter.compareTo(b.letter);
                return byLetter != 0 ? byLetter : collator.compare(a.model.getCityName(), b.model.getCityName());
            }
        });
        hotCities.clear();
        if (hotCityList != null) {
            for (CityModel model : hotCityList) {
                if (model != null && !TextUtils.isEmpty(model.getCityName())) {
                    hotCities.add(model);
                }
            }
        }
        if (currentCity != null && !TextUtils.isEmpty(currentCity.getCityName())) {
            this.currentCity = currentCity;
        }
        buildRows();
    }

    /**
     * Shows a location result. An empty city means locating failed: a city known before stays,
     * otherwise "定位失败" is shown; "重新定位" stays available either way. A relocation with no
     * answer within 10 s counts as failed.
     */
    public void bindCurrentCity(String city) {
        removeCallbacks(locationTimeout);
        locating = false;
        locationFailed = TextUtils.isEmpty(city);
        if (!locationFailed) {
            CityModel known = null;
            for (CityEntry entry : allCities) {
                if (city.equals(entry.model.getCityName())) {
                    known = entry.model;
                    break;
                }
            }
            currentCity = known != null ? known : new CityModel(city, "");
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        onCitySelectListener = listener;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        onLocationListener = listener;
    }

    private void buildRows() {
        rows.clear();
        List<String> letters = new ArrayList<>();
        if (query.isEmpty()) {
            rows.add(new Row(TYPE_CURRENT, null));
            letters.add(INDEX_CURRENT);
            if (!hotCities.isEmpty()) {
                rows.add(new Row(TYPE_HOT, null));
                letters.add(INDEX_HOT);
            }
        }
        String upperQuery = query.toUpperCase(Locale.ROOT);
        for (CityEntry entry : allCities) {
            if (!query.isEmpty() && !entry.model.getCityName().contains(query)
                    && !entry.pinyin.startsWith(upperQuery)) {
                continue;
            }
            rows.add(new Row(TYPE_CITY, entry));
            if (!letters.contains(entry.letter)) {
                letters.add(entry.letter);
            }
        }
        fastIndexView.setLetters(letters);
        adapter.notifyDataSetChanged();
    }

    private int positionOf(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if ((row.type == TYPE_CURRENT && INDEX_CURRENT.equals(letter))
                    || (row.type == TYPE_HOT && INDEX_HOT.equals(letter))
                    || (row.type == TYPE_CITY && row.entry.letter.equals(letter))) {
                return i;
            }
        }
        return -1;
    }

    private void select(CityModel model) {
        hideKeyboard();
        if (onCitySelectListener != null) {
            onCitySelectListener.onCitySelect(model);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
        }
    }

    /**
     * A city with its pinyin (upper case, no separator) and its index letter.
     */
    private static final class CityEntry {
        final CityModel model;
        final String pinyin;
        final String letter;

        CityEntry(CityModel model) {
            this.model = model;
            String py = Pinyin.toPinyin(model.getCityName(), "");
            pinyin = py == null ? "" : py.toUpperCase(Locale.ROOT);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : INDEX_OTHER;
        }
    }

    private static final class Row {
        final int type;
        final CityEntry entry;

        Row(int type, CityEntry entry) {
            this.type = type;
            this.entry = entry;
        }
    }

    private final class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_CURRENT) {
                return new CurrentHolder(inflater.inflate(R.layout.layout_current_city, parent, false));
            } else if (viewType == TYPE_HOT) {
                return new HotHolder(inflater.inflate(R.layout.layout_hot_view, parent, false));
            }
            return new CityHolder(inflater.inflate(R.layout.item_layout_normal, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (holder instanceof CurrentHolder) {
                ((CurrentHolder) holder).bind();
            } else if (holder instanceof HotHolder) {
                ((HotHolder) holder).bind();
            } else {
                boolean firstOfLetter = position == 0 || rows.get(position - 1).type != TYPE_CITY
                        || !rows.get(position - 1).entry.letter.equals(row.entry.letter);
                ((CityHolder) holder).bind(row.entry, firstOfLetter);
            }
        }
    }

    private final class CurrentHolder extends RecyclerView.ViewHolder {
        final TextView tvCurrentCity;
        final TextView tvRetryLocation;

        CurrentHolder(View itemView) {
            super(itemView);
            tvCurrentCity = itemView.findViewById(R.id.tv_current_city);
            tvRetryLocation = itemView.findViewById(R.id.tv_retry_location);
            tvCurrentCity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentCity != null) {
                        select(currentCity);
                    }
                }
            });
            tvRetryLocation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    locating = true;
                    bind();
                    removeCallbacks(locationTimeout);
                    postDelayed(locationTimeout, LOCATION_TIMEOUT_MS);
                    if (onLocationListener != null) {
                        onLocationListener.onLocation();
                    }
                }
            });
        }

        void bind() {
            if (currentCity != null) {
                tvCurrentCity.setText(currentCity.getCityName());
            } else if (locating) {
                tvCurrentCity.setText(TEXT_LOCATING);
            } else {
                tvCurrentCity.setText(locationFailed ? TEXT_LOCATION_FAILED : TEXT_NOT_LOCATED);
            }
        }
    }

    private final class HotHolder extends RecyclerView.ViewHolder {
        final RecyclerView hotList;

        HotHolder(View itemView) {
            super(itemView);
            hotList = itemView.findViewById(R.id.recyclerView);
            hotList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            hotList.setNestedScrollingEnabled(false);
            hotList.setAdapter(new HotAdapter());
        }

        void bind() {
            hotList.getAdapter().notifyDataSetChanged();
        }
    }

    private final class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return hotCities.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_hot_city, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final CityModel model = hotCities.get(position);
            TextView tvCity = holder.itemView.findViewById(R.id.tv_city);
            tvCity.setText(model.getCityName());
            tvCity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(model);
                }
            });
        }
    }

    private final class CityHolder extends RecyclerView.ViewHolder {
        final TextView tvIndex;
        final TextView tvCity;

        CityHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvCity = itemView.findViewById(R.id.tv_city);
        }

        void bind(final CityEntry entry, boolean firstOfLetter) {
            tvIndex.setVisibility(firstOfLetter ? VISIBLE : GONE);
            tvIndex.setText(entry.letter);
            tvCity.setText(entry.model.getCityName());
            tvCity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(entry.model);
                }
            });
        }
    }
}
