/*
 * Answers a record-info query for one device channel with the cloud video segment found at that
 * time: where it is stored, its timing and offset, codec types, version and file index.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class UserDeviceGetRecordInfoResponse {

    public int save_site;
    public String save_path;
    public String host_name;    //上传下载的host名称
    public long pos_offset;        //当前云视频的偏移量，下个云视频也需要基于此偏移量
    public long start_time;        //当前云视频的起始时间
    public int video_type;            //已经被云存平台转码了，因此视为0
    public int  audio_type;//audio_type 当前云视频的音频格式，  已经被云存平台转换为0
    public  String bucket;    //bucket名称
    public  String record_version; //当前云视频版本，固定为v2
    public  int file_index;        //当前文件的file_index
    public  int time_len;        //当前云视频长度，当返回长度为0时，表示云视频当前点没有录像
}
