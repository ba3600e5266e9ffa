package com.renletia.nes.search;

public interface SearchCallBack {

    /*
     * passes the clicked item from the adapter together with its position and a source string
     * @params position
     * @params source (class or adapter name from where calling for callback)
     * @params SearchModel
     * */
    void getItemClicked(int position, String source, SearchModel searchModel);
}
