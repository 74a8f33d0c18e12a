/*
 * Runs a search screen with one list that shows either saved search history or keywords suggested
 * by the server, depending on the typed text. Submitting a keyword, by the keyboard search action
 * or by tapping a row, stores it, fetches matching products and articles, and shows them in two
 * sections. The list, its header view and the hasHead flag are shared state: the text watcher
 * swaps allHistory between history and suggestions and adds or removes the header, and the row
 * click handler relies on hasHead to map positions. refreshData starts each new keyword search.
 * getSearchProdList fills products and reviews in place, and showResult pushes them to adapters
 * that hold those same lists.
 */
package com.dalvivex.module.category.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.db.dao.HistorySearchInfoDao;
import com.dalvivex.module.category.adapter.SearchHistoryAdapter;
import com.dalvivex.module.category.domain.SearchThinkRes;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.activity.SearchResultMoreAct;
import com.dalvivex.module.home.adapter.SearchArticleResultAdapter;
import com.dalvivex.module.home.adapter.SearchProdResultAdapter;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.domain.SearchResult;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;
import com.dalvivex.views.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索商品<br>
 */

public class SearchActivity extends BaseActivity implements KMPullRefreshView.OnHeaderRefreshListener, KMPullRefreshView.OnFooterRefreshListener{
	
	
    /**
     * Obtained in initViews. It hides the keyboard on cancel and shows it after the focus delay.
     */
    private InputMethodManager inputMethod;

    /**
     * Last submitted keyword, set only in refreshData. The More buttons and the pull-refresh
     * callbacks reuse it, so they act on the last search, not on whatever is typed now.
     */
    private String keyword;
    /**
     * Backing list of searchHistoryAdapter. It is changed in place (clear then addAll) rather than
     * replaced, because the adapter keeps this same instance. It holds stored history or suggested
     * keywords depending on the text.
     */
    private List<String> allHistory;
    private HistorySearchInfoDao dao;

    @Bind(R.id.et_search_input)
    EditText et_search_input;

    @Bind(R.id.ll_search_nodata)
    LinearLayout ll_search_nodata;
    
    @Bind(R.id.bt_del_search_history)
    Button bt_del_search_history;
    
    @Bind(R.id.bt_search_cancel)
    Button bt_search_cancel;
    
    @Bind(R.id.lv_search_his)
    ListView lv_search_his;

    @Bind(R.id.lv_prod)
    MyListView lv_prod;

    @Bind(R.id.lv_article)
    MyListView lv_article;
    
    @Bind(R.id.sv_search_result)
    ScrollView sv_search_result;
    
    @Bind(R.id.rl_search_article)
    RelativeLayout rl_search_article;
    
    @Bind(R.id.rl_search_prod)
    RelativeLayout rl_search_prod;
    
    @Bind(R.id.v_search_title_line)
    View v_search_title_line;
    
    @Bind(R.id.btn_search_article_more)
    Button btn_search_article_more;
    
    @Bind(R.id.btn_search_more)
    Button btn_search_more;

    /**
     * These same instances are handed to the result adapters in showResult. getSearchProdList
     * clears or appends to them, so a notify is enough to refresh the lists.
     */
    private List<Product> products = new ArrayList<Product>();
    private List<Reviews> reviews = new ArrayList<Reviews>();
    
    /**
     * Zero-based page of the current results. It is reset to 0 for a new search or a header
     * refresh, raised by a footer refresh, and stepped back when a later page fails.
     */
    private int pageIndex = 0;
    
    private int searchType = 0;//0表示同时搜索文章和商品，1表示仅查商品，2表示仅查文章
    
    private SearchArticleResultAdapter searchArticleResultAdapter;
    private SearchProdResultAdapter searchProdResultAdapter;
    
    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_search;
    }


    @Override
    protected void initViews() {
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initListener();
        dao = new HistorySearchInfoDao(this);
        // The initial history is read straight from the database, and the adapter below is built
        // on this same list.
        allHistory = dao.findAllHistorySearchInfo();
        et_search_input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search_input.setInputType(InputType.TYPE_CLASS_TEXT);
        softKeyboardListener();
        et_search_input.addTextChangedListener(mTextWatcher);
        
        // The header row is inflated once and reused. The watcher removes and re-adds this same
        // view as the list switches between suggestions and history.
        his_text = LayoutInflater.from(this).inflate(R.layout.item_search_his, null);
        tv_history = (TextView)his_text.findViewById(R.id.tv_search_his);
        
        if(searchHistoryAdapter == null){
        	searchHistoryAdapter = new SearchHistoryAdapter(this, allHistory, et_search_input.getText().toString());
        }
       
        // The header is added before setAdapter, which ListView requires on older Android
        // versions. Passing false makes the header unselectable.
        lv_search_his.addHeaderView(his_text,null,false);
        hasHead = true;
        // With no stored history, the list and the delete button are hidden and the header label
        // is left unset.
        if(allHistory.size()>0){
        	tv_history.setText("历史记录");
        	tv_history.setTextColor(getResources().getColor(R.color.color_main_text_nor));
        	bt_del_search_history.setVisibility(View.VISIBLE);
        }else{
        	lv_search_his.setVisibility(View.GONE);
        	bt_del_search_history.setVisibility(View.GONE);
        }
        lv_search_his.setAdapter(searchHistoryAdapter);
        // Focuses the input now and raises the keyboard after 200 ms.
        changeToWriteView(et_search_input, 200);
    }


    private void initListener(){
        bt_search_cancel.setOnClickListener(this);
        bt_del_search_history.setOnClickListener(this);
        btn_search_article_more.setOnClickListener(this);
        btn_search_more.setOnClickListener(this);
        
        lv_search_his.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	if(hasHead){
                    // Rows are counted back from the end of allHistory. With the header at
                    // position 0 and five entries, position 1 maps to index 5-1=4. Without the
                    // header, position 0 maps to 5-1-0=4. Either way the top row is the last list
                    // entry.
                    refreshData(allHistory.get(allHistory.size()-position));
            	}else{
            		 refreshData(allHistory.get(allHistory.size()-1-position));
            	}
            }
        });

      
        lv_prod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this,
                        ProductDetailsAct.class);
                // Product rows have no header, so the position indexes products directly.
                intent.putExtra("product_id",products.get(position).getProdId());
                // The activity is started through the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK because that context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            }
        });

        lv_article.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this,
                        ContentAct.class);
                // Article rows also have no header, so the position indexes reviews directly.
                intent.putExtra("reviews_id", reviews.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void softKeyboardListener(){
        et_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed; other actions return false so their default
                // handling still runs. An empty or whitespace-only entry shows a toast and starts
                // no search, yet the action still counts as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = et_search_input.getText().toString().trim();
                    if(!TextUtils.isEmpty(search)){
                        refreshData(search);
                    }else{
                        T.instance.tShort("关键字不能为空");
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    private View his_text;
    private TextView tv_history;
    
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change first resets the screen to list mode, hiding the results, the no-data
            // panel and the delete button. The branches below then repopulate the list.
            final String keywords = s.toString().trim();
            sv_search_result.setVisibility(View.GONE);
            bt_del_search_history.setVisibility(View.GONE);
            ll_search_nodata.setVisibility(View.GONE);
            lv_search_his.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(keywords)) {
            		String keyType = null;
                    // Requests suggestions for the trimmed text; the callback captures this exact
                    // text for the staleness check.
                    ClubDataTool.getInstance().getSearchThinKeywords(SearchActivity.this,keywords,new VolleyCallBack<SearchThinkRes>() {
                		
            			@Override
            			public void loadSucceed(SearchThinkRes result) {
            				// Replies can arrive out of order. If the field reads "abc" when the
            				// reply for "ab" lands, the texts differ and that reply is dropped.
            				if(!keywords.equals(et_search_input.getText().toString().trim())){
            					return;
            				}
            				if(result!=null){
            					if(result.getThinkKeys()!=null&&result.getThinkKeys().size()>0){ 
            						// Suggestions replace the list contents and the header is
            						// removed. hasHead becomes false, so row clicks switch to the
            						// no-header index formula.
            						lv_search_his.removeHeaderView(his_text);
            						hasHead = false;
            						allHistory.clear();
            						allHistory.addAll(result.getThinkKeys());
        							searchHistoryAdapter.notifyDataSetChanged();
            					}else{
            						// An empty suggestion set hides the list but leaves allHistory
            						// unchanged. A null result or a failed request changes
            						// nothing.
            						lv_search_his.setVisibility(View.GONE);
            					}
            				}
            			}
            			
            			@Override
            			public void loadFailed(VolleyError error) {
            				
            			}
            		});
            }else{
            	 // Empty text brings back the stored history from the database.
            	 allHistory.clear();
            	 allHistory.addAll(dao.findAllHistorySearchInfo());
            	 if(allHistory.size()>0){
            		 // The header is re-added only when missing, since the suggestion path may
            		 // have removed it. One header is what the row index formula assumes.
            		 bt_del_search_history.setVisibility(View.VISIBLE);
            		 // header is not selectable, so a tap on it never reaches the item lookup
            		 if(!hasHead) lv_search_his.addHeaderView(his_text,null,false);
            		 tv_history.setText("历史记录");
            		 tv_history.setTextColor(getResources().getColor(R.color.color_main_text_nor));
            		 hasHead = true;
            	 }
            	 // This notify runs even when history is empty. The list then shows nothing, and
            	 // the delete button stays hidden from the reset above.
            	 searchHistoryAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private SearchHistoryAdapter searchHistoryAdapter;

    private boolean hasHead;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_search_cancel:
                // The keyboard is hidden and the text cleared before finish. Clearing fires the
                // watcher, which reloads history.
                inputMethod.hideSoftInputFromWindow(et_search_input.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                 et_search_input.setText("");
                 finish();
                 break;
            
            case R.id.bt_del_search_history:
                 // Deletes every stored entry by passing the dao its full list, then empties the
                 // in-memory list and hides the list and the button.
                 dao.deleteAllHistory(dao.findAllHistorySearchInfo());
                 allHistory.clear();
                 lv_search_his.setVisibility(View.GONE);
                 bt_del_search_history.setVisibility(View.GONE);
                 searchHistoryAdapter.notifyDataSetChanged();
                 break;
                 
            case R.id.btn_search_more:
                // searchType stays 1 or 2 after a More tap, so a later footer refresh requests
                // that narrower type until refreshData resets it to 0.
                searchType = 1;
            	Intent prodIntent = new Intent(this, SearchResultMoreAct.class);
                prodIntent.putExtra("searchType", searchType);
                prodIntent.putExtra("keyword", keyword);
                startActivity(prodIntent);
                break;
                
            case R.id.btn_search_article_more:
                searchType = 2;
                Intent intent = new Intent(this, SearchResultMoreAct.class);
                intent.putExtra("searchType", searchType);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Focuses the editor at once. A Timer then fires a single time after delay ms to ask the input
     * method to show the keyboard. A null editor skips both steps.
     */
    private void changeToWriteView(final EditText textEditor,long delay) {
        if (textEditor != null) {
                textEditor.setFocusable(true);
                textEditor.setFocusableInTouchMode(true);
                textEditor.requestFocus();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        inputMethod.showSoftInput(textEditor, 0);
                    }
                }, delay);
            }
    }

    /**
     * Order matters here. setText fires the watcher, which shows the history list and hides the
     * results, so the visibility changes must come after it for the results to stay visible. The
     * keyword is saved before the list reload so it appears in history. Each new search resets
     * searchType and pageIndex to 0, asking for both kinds from the first page.
     */
    private void refreshData(String keywords){
        keyword = keywords;
        dao.add(keywords);
        allHistory.clear();
        allHistory.addAll(dao.findAllHistorySearchInfo());
	    bt_del_search_history.setVisibility(View.GONE);
        et_search_input.setText(keywords);
        // Moves the cursor to the end of the inserted keyword.
        et_search_input.setSelection(et_search_input.length());
        lv_search_his.setVisibility(View.GONE);
        sv_search_result.setVisibility(View.VISIBLE);
        btn_search_more.setVisibility(View.VISIBLE);
        btn_search_article_more.setVisibility(View.VISIBLE);
        searchType = 0;
        pageIndex = 0;
        getSearchProdList(keywords, searchType, pageIndex);
    }
    
    private void getSearchProdList(String keywords, int mSearchType, final int mPageIndex){
        // An empty keyword sends no request, so a refresh before any search does nothing.
        if(!TextUtils.isEmpty(keywords)){
            HomeDataTool.getInstance().getSearchResult(this, keywords, mSearchType, mPageIndex , new VolleyCallBack<SearchResult>(){

                @Override
                public void loadSucceed(SearchResult result){
                    if(result != null){
                        if(result.isSuccess()){
                            // The first two branches adopt the server's list when the local one is
                            // null. Otherwise page 0 replaces both lists and later pages append to
                            // them, skipping null or empty parts of the result.
                            if(products == null){
                                products = result.getProductList();
                            }else if(reviews == null){
                            	reviews = result.getReviews();
                            }else if(mPageIndex == 0){
                                products.clear();
                                reviews.clear();
                                if(result.getReviews() != null && result.getReviews().size() > 0){
                                    reviews.addAll(result.getReviews());
                                }
                                if(result.getProductList() != null && result.getProductList().size() > 0){
                                    products.addAll(result.getProductList());
                                }
                            } else{
                            	if(result.getProductList() != null && result.getProductList().size() > 0){
                                    products.addAll(result.getProductList());
                                }
                            	if(result.getReviews() != null && result.getReviews().size() > 0){
                            		reviews.addAll(result.getReviews());
                            	}
                            }
                            
                            // Chooses between three layouts: articles only, products only, or both
                            // with the divider. Example: 3 products and 0 reviews hides the
                            // article header, list and divider and shows the product section. No
                            // products and no reviews shows the no-data panel instead.
                            if(products != null && (products.size() !=0 || (reviews != null && reviews.size() !=0))){
                                if(products == null || products.size() ==0){
                                	rl_search_prod.setVisibility(View.GONE);
                                	lv_prod.setVisibility(View.GONE);
                                	v_search_title_line.setVisibility(View.GONE);
                                	rl_search_article.setVisibility(View.VISIBLE);
                                	lv_article.setVisibility(View.VISIBLE);
                                }else if(reviews == null || reviews.size() ==0){
                                	rl_search_article.setVisibility(View.GONE);
                                	lv_article.setVisibility(View.GONE);
                                	v_search_title_line.setVisibility(View.GONE);
                                	rl_search_prod.setVisibility(View.VISIBLE);
                                	lv_prod.setVisibility(View.VISIBLE);
                                }else{
                                	 v_search_title_line.setVisibility(View.VISIBLE);
                                	 rl_search_article.setVisibility(View.VISIBLE);
                                	 lv_article.setVisibility(View.VISIBLE);
                                	 rl_search_prod.setVisibility(View.VISIBLE);
                                	 lv_prod.setVisibility(View.VISIBLE);
                                }
                                ll_search_nodata.setVisibility(View.GONE);
                                sv_search_result.setVisibility(View.VISIBLE);
                            } else{
                                ll_search_nodata.setVisibility(View.VISIBLE);
                                sv_search_result.setVisibility(View.GONE);
                            }
                            
                            // The More buttons are only hidden here, after refreshData made them
                            // visible. With 3 products the product More button is hidden; with 4
                            // it stays.
                            if(products.size()<4){
                            	btn_search_more.setVisibility(View.GONE);
                            }
                            
                            if(reviews.size()<4){
                            	btn_search_article_more.setVisibility(View.GONE);
                            }
                            
                            showResult(products,reviews);
                        }else{
                            // When the server reports failure, its data text is shown as a toast
                            // and the lists are left unchanged.
                            T.instance.tShort(result.getData());
                        }
                    }
                }
                @Override
                public void loadFailed(VolleyError error){
                    // A failed first page hides the results. A failed later page steps pageIndex
                    // back only if no newer request has moved it, so the next footer refresh asks
                    // for the same page again.
                    if(mPageIndex == 0){
                        sv_search_result.setVisibility(View.GONE);
                    }else if(pageIndex == mPageIndex){
                        pageIndex--;
                    }
                    T.instance.tShort("网络请求失败，请稍后重试");
                }
            });
        }
    }
    
    /**
     * The adapters are created on the first result and bound to the lists passed in. Later calls
     * only notify them, which works because those lists are changed in place.
     */
    private void showResult(List<Product> products, List<Reviews> reviews){
        if(searchProdResultAdapter == null){
        	searchProdResultAdapter = new SearchProdResultAdapter(this,products);
        	 lv_prod.setAdapter(searchProdResultAdapter);
        }
        
        if(searchArticleResultAdapter == null){
        	searchArticleResultAdapter = new SearchArticleResultAdapter(this,reviews);
        	 lv_article.setAdapter(searchArticleResultAdapter);
        }
        
        searchArticleResultAdapter.notifyDataSetChanged();
        searchProdResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFooterRefresh(final KMPullRefreshView refreshview) {
        // With no products loaded, the footer is completed after 500 ms and footer refresh is
        // disabled. Otherwise the next page is requested with the stored keyword and type.
        if (products.size() == 0 && products.size() <= 0) {
            refreshview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshview.onRefreshComplete();
                    refreshview.enableFooterRefresh(false);
                }
            }, 500);
        } else {
            pageIndex++;
            getSearchProdList(keyword, searchType, pageIndex);
        }
	}

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // A header refresh restarts from page 0 with the same keyword and type, so a success
        // replaces the current lists.
        pageIndex = 0;  
        getSearchProdList(keyword, searchType, pageIndex);
    }

}
