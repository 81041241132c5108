/*
 * Declares the expert requests the client can make: departments, diseases by department and
 * hospitals by city; paged expert search, details, fields, introduction and reviews; availability
 * and schedule updates; appointment lists and booking. Every method returns void, so nothing comes
 * back from the call itself. The handle tag and OnServiceRequestListener are what an
 * implementation is given to deliver the outcome.
 */
package com.xd.telemedicine.service.expert;

import com.xd.telemedicine.service.OnServiceRequestListener;

/**
 * ExpertListServiceImpl turns each method's arguments into a named-key map for one server
 * endpoint, so a method added here also needs a matching override there.
 */
public interface ExpertListService {
    /**
     * 查询所有科室
     */
    public void getDepartment(int handleTag, OnServiceRequestListener receiver);

    /**
     * 查询所有查询所有疾病 根据科室id
     */
    void getDisease(int handleTag, OnServiceRequestListener receiver, int departId);

    /**
     * 查询医院
     */
    public void getHospital(int handleTag, OnServiceRequestListener receiver, String cityName);

    /**
     * 搜索专家
     */
    void searchExpert(int handleTag, OnServiceRequestListener receiver, String cityName, int departId,
                      int hospitalId, int expertType,
                      int Direction,
                      int PageSize,
                      int ID,
                      int userId, String searchKey);

    /**
     * 专家详细信息
     */
    void expertDetail(int handleTag, OnServiceRequestListener receiver, int doctorId, int userId, int peopleType);

    /**
     * 专家出诊状态设置
     */
    void expertOnline(int handleTag, OnServiceRequestListener receiver, int expertId, boolean isOnline);

    /**
     * 专家出诊时间新增
     */
    void expertAddPlan(int handleTag, OnServiceRequestListener receiver,int expertId, int PlanDate,int BeginTime,int EndTime,int Delay);

    /**
     * 查看预约列表
     */
    void checkCureList(int handleTag, OnServiceRequestListener receiver, int ExpertID, int IDType);


    /**
     * 专家擅长领域
     */
    void goodField(int handleTag, OnServiceRequestListener receiver, int doctorId);

    /**
     * 专家简介
     */
    void expertIntroduction(int handleTag, OnServiceRequestListener receiver, int doctorId);

    /**
     * 专家评价
     */
    void expertAssessList(int handleTag, OnServiceRequestListener receiver, int doctorId,int Direction,
                          int PageSize,
                          int ID,
                          int Assess,
                          int UserType);

    /**
     * 预约诊疗
     */
    void bookCure(int handleTag, OnServiceRequestListener receiver, String id, int patientID, int doctorID, int expertID,
                  int needInvoice,
                  String billName,
                  String billPhone,
                  String billAddress,
                  String BillType,
                  String BillAmt,
                  String BillTitle);
}
