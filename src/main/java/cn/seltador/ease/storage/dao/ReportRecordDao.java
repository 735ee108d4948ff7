package cn.seltador.ease.storage.dao;

/**
 * @description: 上报记录
 */
public interface ReportRecordDao {
    /**
     * 新增
     */
    void insertAll(ReportRecord...  dbReportRecords);

    /**
     * 删除
     */
    void delete(ReportRecord reportRecord);

    /**
     * 更新
     */
    void update(ReportRecord reportRecord);

    /**
     * 根据 ID 查询记录
     */
    ReportRecord findById(long id);
}
