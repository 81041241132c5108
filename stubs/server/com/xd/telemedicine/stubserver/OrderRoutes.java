/*
 * Stand-in for the app's backend, which can't be had: the stub server's endpoints for
 * consultation orders (booking, lists by state, detail, state changes), medical record texts
 * and photos, follow-up visits, ratings, and payments. An order counts as paid only through the
 * server's own record (PayOrder); payment requests are logged but never mark it paid.
 */
package com.xd.telemedicine.stubserver;

import static com.xd.telemedicine.stubserver.StubServer.put;
import static com.xd.telemedicine.stubserver.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xd.telemedicine.stubserver.Store.Doctor;
import com.xd.telemedicine.stubserver.Store.Fail;
import com.xd.telemedicine.stubserver.Store.Order;
import com.xd.telemedicine.stubserver.Store.Patient;
import com.xd.telemedicine.stubserver.Store.Photo;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class OrderRoutes {

	private OrderRoutes() {
	}

	static void register(Map<String, StubServer.Route> m, Store s) {
		// ID: the finished order being booked again ("" or 0 for a new booking).
		put(m, "DiagnoseOrder/AddDiagnose", r -> {
			Patient p = s.patient(r.i("PatientID"));
			Order old = null;
			if (r.i("ID") > 0) {
				old = s.order(r.i("ID"));
				if (old.patientId != p.id || old.status != 4) {
					throw new Fail("只能再次预约已完成的会诊");
				}
			}
			boolean invoice = r.i("NeedInvoice") == 1;
			if (invoice) {
				r.need("请填写发票信息", "BillName", "BillPhone", "BillAddress", "BillType", "BillTitle");
			}
			Order o = s.book(p, s.doctor(r.i("DoctorID")), s.doctor(r.i("ExpertID")), old, invoice);
			JSONObject j = s.orderJson(o);
			return obj("DiagonseID", j.get("ID"), "Amt", o.amt, "ExpertID", j.get("ExpertID"), "ExpertName", j.get("ExpertName"),
					"ExpertPhoto", j.get("ExpertPhoto"), "HospitalName", j.get("ExpertHospitalName"),
					"DepartmentName", j.get("ExpertDepartmentName"), "Position", j.get("ExpertPosition"),
					"ExpertAVGGrade", j.get("ExpertAVGGrade"), "BeginTime", o.beginTime, "PlanTime", o.planTime);
		});
		put(m, "DiagnoseOrder/PayStatus", r -> {
			int id = r.i("PatientID"), status = r.i("ReserveStatus");
			return orders(s, r, o -> o.patientId == id && o.status == status);
		});
		put(m, "DiagnoseOrder/PayOrder", r -> {
			Order o = s.order(r.i("ID"));
			s.pay(o, "PayOrder");
			return obj("Message", "订单" + o.id + "已支付" + o.amt + "元");
		});
		// UserType 0 patient, 1 doctor, 2 expert; ReserveStatus 2 = in progress (1-3), else that state.
		put(m, "DiagnoseOrder/DiagonseStatus", r -> userOrders(s, r));
		put(m, "DiagnoseOrder/DiagonseStatusHistory", r -> userOrders(s, r));
		put(m, "DiagnoseOrder/DoctorDiagonseStatus", r -> {
			boolean expert = r.has("ExpertID");
			int id = r.i(expert ? "ExpertID" : "DoctorID"), status = r.i("ReserveStatus");
			return orders(s, r, o -> (expert ? o.expertId : o.doctorId) == id && o.status == status);
		});
		put(m, "DiagnoseOrder/DiagnoseDetail", r -> s.orderJson(s.order(r.i("ID"))));
		// ItemType 0 = medical record, 1 = the expert's suggestion. Every picture is listed twice, at the
		// same index: as the original (Photo) and as the processed copy the grids show (DisposePhoto).
		put(m, "Patient/QueryHistoryCase", r -> {
			Order o = s.order(r.i("DiagnoseOrderID"));
			if (r.i("PatientID") > 0 && o.patientId != r.i("PatientID")) {
				throw new Fail("订单不存在");
			}
			int item = r.i("ItemType");
			List<Photo> mine = s.photos.stream().filter(p -> p.orderId == o.id && p.itemType == item).collect(Collectors.toList());
			return obj("Content", s.caseText.getOrDefault(o.id + ":" + item, ""),
					"Photo", Store.list(mine.stream().map(s::photoJson).collect(Collectors.toList())),
					"DisposePhoto", Store.list(mine.stream().map(s::photoJson).collect(Collectors.toList())));
		});
		put(m, "Doctor/AddCaseQueryID", r -> {
			Order o = paid(s, r.i("DiagnoseOrderID"));
			int item = r.i("ItemType");
			s.caseText.put(o.id + ":" + item, r.s("Content"));
			if (item == 1 && r.i("NeedVisit") == 1) {
				o.needVisit = true;
			}
			return String.valueOf(o.id);
		});
		StubServer.Route upload = r -> {
			Order o = paid(s, r.i("DiagnoseOrderID"));
			int type = r.i("ImageType");
			if (type < 1 || type >= Store.PHOTO_TYPES.length) {
				throw new Fail("图片类型有误");
			}
			Photo p = new Photo();
			p.file = s.saveFile("v", r.s("Suffix").trim(), r.file("FileString"));
			p.id = s.nextId("photo");
			p.orderId = o.id;
			p.itemType = r.i("ItemType");
			p.imageType = type;
			p.date = r.has("PhotoDate") ? r.s("PhotoDate").trim() : LocalDate.now().format(Store.DAY);
			s.photos.add(p);
			return s.url(p.file);
		};
		put(m, "Doctor/UploadImage", upload);
		put(m, "Doctor/UploadFile", upload);
		// Photo: the picture's URL with every "v" removed, as the caller sends it.
		put(m, "Common/DropCase", r -> {
			int order = r.i("DiagnoseOrderID"), item = r.i("ItemType"), type = r.i("PhotoType");
			String name = r.s("Photo").trim();
			Photo p = Store.find(s.photos, x -> x.orderId == order && x.itemType == item && (type <= 0 || x.imageType == type)
					&& s.url(x.file).replace("v", "").equals(name));
			if (p == null) {
				throw new Fail("图片不存在或已删除");
			}
			s.photos.remove(p);
			s.files.remove(p.file);
			return p.file;
		});
		// WaitDiagnose: data ready for the expert (1/2 -> 3); Complete: consultation closed (2/3 -> 4).
		put(m, "Common/ChangeDiagnoseDataStatus", r -> {
			Order o = s.order(r.i("OrderID"));
			String desc = r.s("StatusDesc").trim();
			if (desc.equalsIgnoreCase("WaitDiagnose") && (o.status == 1 || o.status == 2)) {
				o.status = 3;
			} else if (desc.equalsIgnoreCase("Complete") && (o.status == 2 || o.status == 3)) {
				o.status = 4;
			} else {
				throw new Fail(o.status == 0 ? "订单未支付" : "当前会诊状态不能进行此操作");
			}
			return String.valueOf(o.status);
		});
		put(m, "Common/UploadDiagnoseDataStatus", r -> {
			Order o = s.order(r.i("ID"));
			if (o.status != 1) {
				throw new Fail(o.status == 0 ? "订单未支付" : "资料已确认上传");
			}
			o.status = 2;
			return String.valueOf(o.status);
		});
		put(m, "DiagnoseOrder/QueryVisitResult", r -> {
			int id = s.order(r.i(r.has("DiagnoseOrderID") ? "DiagnoseOrderID" : "ID")).id;
			return Store.list(s.visits.stream().filter(v -> v.orderId == id).sorted(Comparator.comparingInt((Store.Visit v) -> v.id).reversed())
					.map(v -> {
						Doctor d = s.doctor(v.doctorId);
						return obj("ID", String.valueOf(v.id), "DiagnoseOrderID", String.valueOf(v.orderId), "DoctorID", String.valueOf(d.id),
								"DoctorType", String.valueOf(d.type), "DoctorName", d.name, "VisitResult", v.result, "VisitTime", v.time);
					}).collect(Collectors.toList()));
		});
		put(m, "Doctor/AddVisitRecord", r -> {
			Order o = paid(s, r.i("DiagnoseOrderID"));
			Doctor d = s.doctor(r.i("DoctorID"));
			if (d.id != o.doctorId && d.id != o.expertId) {
				throw new Fail("只有本次会诊的医生可以添加随访记录");
			}
			r.need("请填写随访结果", "VisitResult");
			Store.Visit v = new Store.Visit();
			v.id = s.nextId("visit");
			v.orderId = o.id;
			v.doctorId = d.id;
			v.result = r.s("VisitResult").trim();
			v.time = r.has("VisitTime") ? r.s("VisitTime").trim() : LocalDate.now().format(Store.DAY);
			s.visits.add(v);
			return String.valueOf(v.id);
		});
		// The doctor's consultations that need or have follow-ups; DiagnoseOrderID is the cursor.
		put(m, "Doctor/GetVisitRecord", r -> {
			int id = r.i("DoctorID");
			List<Order> mine = s.orders.stream().filter(o -> (o.doctorId == id || o.expertId == id)
					&& (o.needVisit || s.visits.stream().anyMatch(v -> v.orderId == o.id))).collect(Collectors.toList());
			return Store.page(mine, o -> o.id, r, "DiagnoseOrderID", s::orderJson);
		});
		// Assess 0: finished and not rated; 1: rated, optionally with AVGGrade stars (1-5) given to
		// the UserType's role (1 doctor, otherwise the expert).
		put(m, "DiagnoseOrder/Evaluate", r -> {
			int role = r.i("UserType"), assess = r.i("Assess"), stars = r.i("AVGGrade");
			Predicate<Order> mine = byRole(role, r.i("UserID"));
			JSONArray list = (JSONArray) orders(s, r, o -> mine.test(o) && o.status == 4 && o.rated == (assess == 1)
					&& (stars <= 0 || Integer.parseInt(role == 1 ? o.doctorGrade : o.expertGrade) == stars));
			// EvaluateNum is the rating count of the one rated: orderJson gives the expert's, a doctor's reviews his own
			if (role == 1) {
				String count = String.valueOf(s.doctor(r.i("UserID")).gradeCount);
				list.forEach(j -> ((JSONObject) j).put("EvaluateNum", count));
			}
			return list;
		});
		put(m, "DiagnoseOrder/AddAssess", r -> {
			Order o = s.order(r.i("ID"));
			r.need("请填写评价内容", "DoctorEvaluate", "ExpertEvaluate");
			s.rate(o, r.i("DoctorGrade"), r.s("DoctorEvaluate").trim(), r.i("ExpertGrade"), r.s("ExpertEvaluate").trim());
			return s.grade(s.doctor(o.expertId));
		});
		put(m, "DiagnoseOrder/QueryEvaluateDetail", r -> {
			Order o = s.order(r.i("ID"));
			if (!o.rated) {
				throw new Fail("该订单尚未评价");
			}
			return s.orderJson(o);
		});

		// ---- payments: requests are logged on the order; none of them marks it paid
		put(m, "DiagnoseOrder/PayRequest", r -> {
			Order o = s.order(r.i("DiagnoseOrderID"));
			boolean response = r.p.containsKey("ResponseContent");
			o.payLog.add(Store.now() + " " + r.s("PayType") + (response ? " 支付响应: " + r.s("ResponseContent") : " 支付请求: " + r.s("RequestContent")));
			return String.valueOf(o.payLog.size());
		});
		put(m, "TelephonePay/CreateOrder", r -> {
			Order o = unpaid(s, r.i("MerchantOrderNo"));
			r.need("请填写银行卡号和预留手机号", "AccountNo", "MobileNo");
			if (r.has("Amount") && Math.abs(Store.parseMoney(r.s("Amount")) - Store.parseMoney(o.amt)) > 0.001) {
				throw new Fail("支付金额与订单金额不符");
			}
			o.payLog.add(Store.now() + " 电话支付请求: 卡号" + r.s("AccountNo").trim() + " 手机" + r.s("MobileNo").trim());
			return "TP" + o.id + "-" + o.payLog.size();
		});
		put(m, "MobilePay/Pay", r -> {
			Order o = unpaid(s, r.i("OrderID"));
			String tn = String.format("%d%06d", System.currentTimeMillis(), o.id);
			o.payLog.add(Store.now() + " 银联支付请求 TN " + tn + " 金额" + r.s("OrderAmt"));
			return tn;
		});
		put(m, "WXPay/Pay", r -> obj("PrepayID", prepay(unpaid(s, r.i("OrderID")))));
		put(m, "WXPay/NativePay", r -> obj("PrepayID", prepay(unpaid(s, r.i("OrderID")))));
		put(m, "WXPay/OrderStatus", r -> {
			Order o = paid(s, r.i("OrderID"));
			return obj("OrderID", String.valueOf(o.id), "ReserveStatus", String.valueOf(o.status));
		});
		put(m, "DiagnoseOrder/GetRemittanceInfoByOrderID", r -> s.order(r.i("OrderID")).remittance);
		put(m, "DiagnoseOrder/CreateRemittance", r -> {
			Order o = unpaid(s, r.i("OrderID"));
			r.need("请填写汇款人姓名和联系电话", "Name", "Tel");
			if (!s.banks.contains(r.s("BankName").trim())) {
				throw new Fail("请选择汇款银行");
			}
			String photo = r.has("FileString") ? s.url(s.saveFile("remit", "jpg", r.file("FileString"))) : "";
			o.remittance = obj("OrderID", String.valueOf(o.id), "Name", r.s("Name").trim(), "BankName", r.s("BankName").trim(),
					"Tel", r.s("Tel").trim(), "OrderAmt", r.has("OrderAmt") ? Store.parseMoney(r.s("OrderAmt")) : null,
					"Memo", r.s("Memo"), "PhotoStr", photo, "RemittanceDate", r.s("RemittanceDate").trim(),
					"RemittanceDateStr", r.s("RemittanceDate").trim());
			o.payLog.add(Store.now() + " 银行汇款登记: " + r.s("Name").trim() + " " + r.s("BankName").trim());
			return String.valueOf(o.id);
		});
	}

	/** 0 patient, 1 attending doctor, 2 expert. */
	private static Predicate<Order> byRole(int role, int id) {
		return o -> (role == 0 ? o.patientId : role == 1 ? o.doctorId : o.expertId) == id;
	}

	private static Object userOrders(Store s, StubServer.Req r) {
		int status = r.i("ReserveStatus");
		Predicate<Order> mine = byRole(r.i("UserType"), r.i("UserID"));
		return orders(s, r, o -> mine.test(o) && (status == 2 ? o.inProgress() : o.status == status));
	}

	private static Object orders(Store s, StubServer.Req r, Predicate<Order> filter) {
		return Store.page(s.orders.stream().filter(filter).collect(Collectors.toList()), o -> o.id, r, "ID", s::orderJson);
	}

	private static Order paid(Store s, int id) {
		Order o = s.order(id);
		if (o.status == 0) {
			throw new Fail("订单未支付");
		}
		return o;
	}

	private static Order unpaid(Store s, int id) {
		Order o = s.order(id);
		if (o.status != 0) {
			throw new Fail("订单已支付");
		}
		return o;
	}

	private static String prepay(Order o) {
		String id = "wx" + System.currentTimeMillis() + o.id;
		o.payLog.add(Store.now() + " 微信支付请求 " + id);
		return id;
	}
}
