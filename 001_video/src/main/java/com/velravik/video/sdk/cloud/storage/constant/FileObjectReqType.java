/*
 * Request filters for file object listings, codes 0 to 5, converted by getNum and the static
 * getType.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 获取FileObject类型
 */
public enum FileObjectReqType
{

    /**
     * 全部文件
     */
    ALL(0),
    /**
     * 图片
     */
    PICTURE(1),
    /**
     * 视频
     */
    VIDEO(2),
    /**
     * 最近上传文件
     */
    RECENTLY(3),
    /**
     * 文件
     */
    FILE(4),
    /**
     * 文件夹
     */
    FOLDER(5);

    private int num;

    FileObjectReqType(int num)
    {
        this.num = num;
    }

    public int getNum()
    {
        return num;
    }

    /**
     * Unknown values fall back to ALL instead of null, unlike several sibling enums. For example,
     * getType(9) and getType(-1) both return ALL, just as getType(0) does.
     */
    public static FileObjectReqType getType(int value)
    {

        if (value == ALL.num)
        {
            return ALL;
        }
        else if (value == PICTURE.num)
        {
            return PICTURE;
        }
        else if (value == VIDEO.num)
        {
            return VIDEO;
        }
        else if (value == RECENTLY.num)
        {
            return RECENTLY;
        }
        else if (value == FILE.num)
        {
            return FILE;
        }
        else if (value == FOLDER.num)
        {
            return FOLDER;
        }
        else
        {
            return ALL;
        }

    }

}
