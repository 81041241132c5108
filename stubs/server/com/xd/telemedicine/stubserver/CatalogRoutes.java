/*
 * Stand-in for the app's backend, which can't be had: the stub server's endpoints for the
 * catalog (departments, diseases, hospitals), the expert and doctor search, expert details,
 * schedules, online status polling and favourites.
 */
package com.xd.telemedicine.stubserver;

import static com.xd.telemedicine.stubserver.StubServer.put;
import static com.xd.telemedicine.stubserver.Store.obj;

import com.alibaba.fastjson.JSONObject;
import com.xd.telemedicine.stubserver.Store.Doctor;
import com.xd.telemedicine.stubserver.Store.Fail;
import com.xd.telemedicine.stubserver.Store.Plan;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class CatalogRoutes {

	private CatalogRoutes() {
	}

	static void register(Map<String, StubServer.Route> m, Store s) {
		put(m, "Common/QueryDepartment", r -> Store.list(s.nodes.stream().filter(n -> n.parent == 0)
				.map(n -> obj("DepartmentID", String.valueOf(n.id), "DepartmentName", n.name)).collect(Collectors.toList())));
		put(m, "Common/QueryDisease", r -> {
			int dept = r.i("ParentID");
			return Store.list(s.nodes.stream().filter(n -> n.parent != 0 && (dept <= 0 || n.parent == dept))
					.map(n -> obj("DiseaseID", String.valueOf(n.id), "DiseaseName", n.name)).collect(Collectors.toList()));
		});
		put(m, "Common/QueryHospital", r -> {
			String city = r.s("CityName").trim();
			return Store.list(s.hospitals.stream().filter(h -> city.isEmpty() || h.city.equals(city))
					.map(h -> obj("ID", String.valueOf(h.id), "HospitalName", h.name)).collect(Collectors.toList()));
		});
		// DepartmentID may be a department or a disease (one id space); 0/-1 mean all, as do
		// HospitalID 0/-1 and a DoctorType other than 0 (doctor) or 1 (expert).
		put(m, "Doctor/QueryExpert", r -> {
			String city = r.s("CityName").trim(), key = r.s("SearchKey").trim();
			int dept = r.i("DepartmentID"), hospital = r.i("HospitalID"), type = r.i("DoctorType");
			List<Doctor> found = s.doctors.stream()
					.filter(d -> city.isEmpty() || s.hospital(d.hospitalId).city.equals(city))
					.filter(d -> dept <= 0 || d.deptId == dept || d.diseases.contains(dept))
					.filter(d -> hospital <= 0 || d.hospitalId == hospital)
					.filter(d -> (type != 0 && type != 1) || d.type == type)
					.filter(d -> key.isEmpty() || d.name.contains(key) || s.hospital(d.hospitalId).name.contains(key)
							|| s.node(d.deptId).name.contains(key) || s.diseaseNames(d).contains(key))
					.collect(Collectors.toList());
			return Store.page(found, d -> d.id, r, "ID", s::doctorJson);
		});
		// Also answers doctor/GetDoctorDetail with ID only (the MobileIMEI lookup).
		put(m, "Doctor/GetDoctorDetail", r -> {
			Doctor d = s.doctor(r.i("ID"));
			JSONObject o = s.doctorJson(d);
			o.put("Favorite", String.valueOf(s.favorites(r.i("PeopleType"), r.i("PeopleID")).contains(d.id)));
			return o;
		});
		put(m, "Common/QueryExpertGoodField", r -> {
			Doctor d = s.doctor(r.i("ID"));
			return obj("GoodField", "<p>擅长" + s.node(d.deptId).name + "常见病、多发病的诊治，尤其擅长" + s.diseaseNames(d) + "的诊断与治疗。</p>");
		});
		put(m, "Common/QueryExpertDescription", r -> {
			Doctor d = s.doctor(r.i("ID"));
			return obj("Description", "<p>" + d.name + "，" + d.position + "，就职于" + s.hospital(d.hospitalId).name
					+ s.node(d.deptId).name + "，从事临床工作" + (d.age - 25) + "年，累计完成远程会诊"
					+ s.countOrders(o -> (o.expertId == d.id || o.doctorId == d.id) && o.status == 4) + "例。</p>");
		});
		put(m, "Doctor/QueryDoctorPlan", r -> {
			int id = s.doctor(r.i("DoctorID")).id;
			List<Plan> mine = s.plans.stream().filter(p -> p.doctorId == id && !p.date.isBefore(LocalDate.now())).collect(Collectors.toList());
			return Store.page(mine, p -> p.id, r, "ID", p -> obj("ID", String.valueOf(p.id), "PlanDate", p.date.format(Store.DAY),
					"BeginTime", p.begin, "EndTime", p.end, "WeekDay", Store.WEEK[p.date.getDayOfWeek().getValue() - 1],
					"PlanCount", String.valueOf(p.count), "Delay", String.valueOf(p.delay)));
		});
		// PlanDate as yyyyMMdd, BeginTime/EndTime as HHmm, Delay in minutes per patient.
		put(m, "Doctor/AddPlan", r -> {
			Doctor d = s.doctor(r.i("ID"));
			LocalDate date;
			try {
				date = LocalDate.parse(String.valueOf(r.i("PlanDate")), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
			} catch (DateTimeParseException e) {
				throw new Fail("排班日期有误");
			}
			if (date.isBefore(LocalDate.now())) {
				throw new Fail("不能为过去的日期排班");
			}
			return String.valueOf(s.addPlan(d.id, date, clock(r.i("BeginTime")), clock(r.i("EndTime")), r.i("Delay")).id);
		});
		// The counterparts in the caller's active consultations with their online status;
		// IDType 0 patient (its experts), 1 doctor (its experts), 2 expert (its doctors).
		put(m, "Common/GetExpertList", r -> {
			int id = r.i("ID"), type = r.i("IDType");
			return Store.list(s.orders.stream().filter(o -> o.inProgress()
					&& (type == 0 ? o.patientId == id : type == 1 ? o.doctorId == id : o.expertId == id))
					.map(o -> s.doctor(type == 2 ? o.doctorId : o.expertId)).distinct()
					.map(d -> obj("ID", String.valueOf(d.id), "DoctorName", d.name, "OnlineStatus", d.online))
					.collect(Collectors.toList()));
		});
		put(m, "Doctor/AddFavorite", r -> {
			Set<Integer> mine = viewerFavorites(s, r);
			if (!mine.add(s.doctor(r.i("ExpertID")).id)) {
				throw new Fail("已收藏该专家");
			}
			return String.valueOf(mine.size());
		});
		put(m, "Doctor/DeleteFavorite", r -> {
			Set<Integer> mine = viewerFavorites(s, r);
			if (!mine.remove(r.i("ExpertID"))) {
				throw new Fail("未收藏该专家");
			}
			return String.valueOf(mine.size());
		});
		put(m, "Common/QueryExpert", r -> {
			List<Doctor> mine = s.favorites(r.i("PeopleType"), r.i("PeopleID")).stream().map(s::doctor).collect(Collectors.toList());
			return Store.page(mine, d -> d.id, r, "ID", d -> {
				JSONObject o = s.doctorJson(d);
				o.put("ID", d.id);
				o.put("Amt", (int) Math.round(Double.parseDouble(d.amt)));
				return o;
			});
		});
	}

	private static Set<Integer> viewerFavorites(Store s, StubServer.Req r) {
		if (r.i("PeopleID") <= 0) {
			throw new Fail("请先登录");
		}
		return s.favorites(r.i("PeopleType"), r.i("PeopleID"));
	}

	private static String clock(int t) {
		int h = t / 100, min = t % 100;
		if (h > 23 || min > 59) {
			throw new Fail("排班时间有误");
		}
		return String.format("%02d:%02d", h, min);
	}
}
