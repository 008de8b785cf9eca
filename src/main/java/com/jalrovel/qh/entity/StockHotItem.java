/*
 * Holds one row of a hot-stock list: bkname, bkzdf, code, gpname and gpzdf strings, plus integer
 * index and order and a short setcode. Values are copied in and out through getters and setters
 * with no checks, and the zdf values stay strings as supplied.
 */
package com.jalrovel.qh.entity;

public class StockHotItem{

    /**
     * index and order are ints and read as 0 until set.
     */
    private int index;

    private String bkname;

    private String code;

    private String gpname;

    private String gpzdf;

    private String bkzdf;

    private int order;

    /**
     * Stored as a short, so setSetcode takes a short and an int value must be cast by the caller.
     */
    private short setcode;

    public String getBkname()
    {
        return bkname;
    }

    public String getBkzdf()
    {
        return bkzdf;
    }

    public String getCode()
    {
        return code;
    }

    public String getGpname()
    {
        return gpname;
    }

    public String getGpzdf()
    {
        return gpzdf;
    }

    public int getIndex()
    {
        return index;
    }

    public int getOrder()
    {
        return order;
    }

    public short getSetcode()
    {
        return setcode;
    }

    public void setBkname(String bkname)
    {
        this.bkname = bkname;
    }

    public void setBkzdf(String bkzdf)
    {
        this.bkzdf = bkzdf;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setGpname(String gpname)
    {
        this.gpname = gpname;
    }

    public void setGpzdf(String gpzdf)
    {
        this.gpzdf = gpzdf;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setOrder(int order)
    {
        this.order = order;
    }

    public void setSetcode(short setcode)
    {
        this.setcode = setcode;
    }

}
