/*
 * Sort rules 0 to 4 for file object listings, paired with their numbers through getNum and
 * getMethod.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 排序方式 sort_method:排序规则，<br>
 * 0.系统默认排序<br>
 * 1.按创建时间排序（降序）<br>
 * 2.按创建时间排序（升序）<br>
 * 3.按文件名字符排序（升序）<br>
 * 4.按文件名字符排序（降序）<br>
 */
public enum FileObjectSortMethod
{
    /**
     * 系统默认排序
     */
    SORT_BY_SYS(0),
    /**
     * 按创建时间排序（降序）
     */
    SORT_BY_TIME_DSCE(1),
    /**
     * 按创建时间排序（升序）
     */
    SORT_BY_TIME_ASCE(2),
    /**
     * 按文件名字符排序（升序）
     */
    SORT_BY_CHARACTER_ASCE(3),
    /**
     * 按文件名字符排序（降序）
     */
    SORT_BY_CHARACTER_DSCE(4);

    private int num;

    FileObjectSortMethod(int num)
    {
        this.num = num;
    }

    public int getNum()
    {
        return num;
    }

    /**
     * Matches the value against each constant in order and defaults to SORT_BY_SYS outside 0 to 4,
     * so getMethod(7) sorts like getMethod(0). For every member, getMethod(getNum()) returns the
     * same constant, so the conversion round-trips.
     */
    public static FileObjectSortMethod getMethod(int value)
    {

        if (value == SORT_BY_SYS.num)
        {
            return SORT_BY_SYS;
        }
        else if (value == SORT_BY_TIME_DSCE.num)
        {
            return SORT_BY_TIME_DSCE;
        }
        else if (value == SORT_BY_TIME_ASCE.num)
        {
            return SORT_BY_TIME_ASCE;
        }
        else if (value == SORT_BY_CHARACTER_ASCE.num)
        {
            return SORT_BY_CHARACTER_ASCE;
        }
        else if (value == SORT_BY_CHARACTER_DSCE.num)
        {
            return SORT_BY_CHARACTER_DSCE;
        }
        else
        {
            return SORT_BY_SYS;
        }
    }

}
