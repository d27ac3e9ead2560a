/*
 * Stand-in for the app's own backend (http://<host>:8888/Plan/<area>/<verb>.plan), which cannot be had
 * here: a small working server on the JDK's com.sun.net.httpserver, data in memory. It also stands in
 * for the SMS service: the login code that user/sendCode.plan makes is printed on the console.
 * The app reaches it through the JVM proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>).
 * Start: java -cp target/classes planserver.PlanServer [port]   (binds 127.0.0.1, default port 8888)
 */
package planserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlanServer implements HttpHandler {

	static final Charset UTF8 = Charset.forName("UTF-8");
	static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2})\\D+(\\d{1,2}))?");

	static class User {
		int id, icon, verification;
		String phone, token = "", yuntoken, name = "", sex = "0", city = "", signature = "", realname = "", idno = "";
		List<Integer> idImages = new ArrayList<Integer>();
	}

	static class Act {
		int id, userid, status, share;
		String title, content, address, begintime, endtime, crtime, groupTime;
		double lat, lng;
		List<Integer> images = new ArrayList<Integer>();
		Map<Integer, Integer> applied = new LinkedHashMap<Integer, Integer>(); // applicant -> 0 pending, 1 accepted, -1 rejected
		List<Integer> members; // the activity's group, owner first; null = no group
	}

	static class Post {
		int id, userid, activityid, type;
		String content, crtime;
		List<Integer> images = new ArrayList<Integer>();
	}

	static class Notice {
		int id, to, from, activityid, type, accept, status;
		String message, content, crtime;
	}

	static class Comment {
		int id, userid, activityid, replyid;
		String content, crtime;
	}

	final List<User> users = new ArrayList<User>();
	final List<Act> acts = new ArrayList<Act>();
	final List<Post> posts = new ArrayList<Post>();
	final List<Notice> notices = new ArrayList<Notice>();
	final List<Comment> comments = new ArrayList<Comment>();
	final List<byte[]> files = new ArrayList<byte[]>();
	/** Part of every picture's URL, so that no two servers ever give one URL to different pictures. */
	final String run = Long.toString(System.nanoTime(), 36);
	final List<String> feedback = new ArrayList<String>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Random random = new Random();
	int noticeSeq;

	private HttpServer server;
	private ExecutorService pool;
	private String base;
	private Map<String, String> p;

	public static PlanServer start(int port) throws IOException {
		PlanServer s = new PlanServer();
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		s.server.createContext("/", s);
		s.pool = Executors.newCachedThreadPool();
		s.server.setExecutor(s.pool);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		PlanServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
		System.out.println("Plan stand-in server on http://127.0.0.1:" + s.port() + "/Plan/ (Ctrl-C stops it)");
	}

	public void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] out;
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			String body = new String(read(ex.getRequestBody()), UTF8);
			String host = ex.getRequestHeaders().getFirst("Host");
			synchronized (this) {
				base = "http://" + (host != null ? host : "127.0.0.1:" + port());
				if (path.startsWith("/Plan/file/" + run + "/") && path.endsWith(".jpg")) {
					int f = Integer.parseInt(path.substring(12 + run.length(), path.length() - 4));
					out = f > 0 && f <= files.size() ? files.get(f - 1) : null;
					type = "image/jpeg";
				} else if (path.startsWith("/Plan/share/") && path.endsWith(".html")) {
					Act a = act(Integer.parseInt(path.substring(12, path.length() - 5)));
					out = a == null ? null : sharePage(a).getBytes(UTF8);
					type = "text/html;charset=UTF-8";
				} else if (path.startsWith("/Plan/") && path.endsWith(".plan")) {
					p = form((query == null ? "" : query) + "&" + body);
					Object r = call(path.substring(6, path.length() - 5));
					out = r == null ? null : json(r).getBytes(UTF8);
				} else {
					out = null;
				}
			}
			if (out == null) {
				status = 404;
				out = json(fail("404", "not found")).getBytes(UTF8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = json(fail("500", String.valueOf(e))).getBytes(UTF8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/** One endpoint, "area/verb"; null means there is no such endpoint. */
	Object call(String ep) {
		User me = me();
		if (ep.equals("user/sendCode")) {
			if (s("phone").isEmpty()) return fail("400", "手机号码不能为空");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(s("phone"), code);
			System.out.println("SMS code for " + s("phone") + ": " + code);
			return ok(null);
		}
		if (ep.equals("user/login")) {
			User u = null;
			for (User x : users) if (x.phone.equals(s("phone"))) u = x;
			if (!s("code").isEmpty() || s("token").isEmpty()) {
				if (s("code").isEmpty() || !s("code").equals(codes.get(s("phone")))) return fail("504", "验证码错误");
				codes.remove(s("phone"));
				if (u == null) {
					u = new User();
					u.id = users.size() + 1;
					u.phone = s("phone");
					u.yuntoken = u.id + ":" + UUID.randomUUID().toString().replace("-", "");
					users.add(u);
				}
				u.token = UUID.randomUUID().toString().replace("-", "");
			} else if (u == null || !u.token.equals(s("token"))) {
				return fail("403", "登录验证已过期");
			}
			return ok(user(u));
		}
		if (ep.equals("user/getUser") || ep.equals("user/userDetail")) {
			User u = user(i("userid", 0));
			if (u == null) return fail("404", "用户不存在");
			if (ep.equals("user/getUser")) return ok(m("id", u.id, "name", u.name, "icon", url(u.icon)));
			List<Object> images = new ArrayList<Object>();
			for (Post t : posts) if (t.userid == u.id && t.type == 0) images.addAll(imgs(t.images));
			return ok(m("id", u.id, "name", u.name, "phone", u.phone, "icon", url(u.icon), "city", u.city,
					"signature", u.signature, "images", images));
		}
		if (ep.equals("activity/list")) {
			String st = s("status");
			Integer want = st.isEmpty() ? null : st.equals("3") ? 1 : st.equals("2") ? -1 : i("status", 0);
			List<Object> l = new ArrayList<Object>();
			for (Act a : reversed(acts)) {
				if ((a.title + a.content).contains(s("keyword")) && (want == null || want == status(a))) l.add(act(a, me));
			}
			return ok(page(l));
		}
		if (ep.equals("activity/shareCount") || ep.equals("activity/reviewList") || ep.equals("activity/activityPhotos")
				|| ep.equals("activity/detail") || ep.equals("group/info") || ep.equals("activity/upload")) {
			Act a = act(i(ep.equals("group/info") ? "groupid" : "activityid", 0));
			if (a == null) return fail("404", "活动不存在");
			if (ep.equals("activity/detail")) return ok(act(a, me));
			if (ep.equals("activity/shareCount")) {
				a.share++;
				return ok(m("id", a.id, "share", a.share));
			}
			if (ep.equals("activity/upload")) {
				if (s("picture").isEmpty()) return fail("400", "图片为空");
				a.images.add(store(s("picture")));
				return ok(m("id", a.id, "url", url(a.images.get(a.images.size() - 1))));
			}
			if (ep.equals("group/info")) {
				group(a);
				return ok(m("groupid", a.id, "groupname", a.title, "groupicon", groupIcon(a)));
			}
			List<Object> l = new ArrayList<Object>();
			if (ep.equals("activity/reviewList")) {
				for (Comment c : comments) if (c.activityid == a.id) l.add(comment(c));
				return ok(l);
			}
			// the activity's own wall: its public and group posts, whoever asks
			for (Post t : reversed(posts)) if (t.activityid == a.id && t.type != 1) l.add(post(t));
			return ok(page(l));
		}
		if (ep.equals("photo/list")) {
			List<Object> l = new ArrayList<Object>();
			for (Post t : reversed(posts)) if (visible(t, me)) l.add(post(t));
			return ok(page(l));
		}
		if (ep.equals("photo/upload")) {
			Post t = null;
			for (Post x : posts) if (x.id == i("photoid", 0)) t = x;
			if (t == null) return fail("404", "照片不存在");
			if (s("picture").isEmpty()) return fail("400", "图片为空");
			t.images.add(store(s("picture")));
			return ok(m("url", url(t.images.get(t.images.size() - 1))));
		}
		if (ep.equals("feedback/save")) {
			if (s("content").isEmpty()) return fail("400", "内容不能为空");
			feedback.add((me == null ? 0 : me.id) + ": " + s("content"));
			System.out.println("Feedback from user " + (me == null ? 0 : me.id) + ": " + s("content"));
			return ok(null);
		}
		if (!ep.matches("user/(updateInfo|updateIcon|verification|upload)|activity/(publish|edit|sign|personPublish|personHistory|review)"
				+ "|photo/(publish|myPublish)|group/(list|detail|dissolution)|message/(list|deal|remove)")) {
			return null;
		}
		// group/detail answers a guest too
		if (ep.equals("group/detail")) {
			Act a = act(i("groupid", 0));
			if (a == null || a.members == null) {
				return with(fail("404", "群组不存在"), m("id", i("groupid", 0), "belong", false, "groupname", "", "usernum", 0, "users", new ArrayList<Object>()));
			}
			List<Object> l = new ArrayList<Object>();
			for (int id : a.members) {
				User u = user(id);
				l.add(m("id", id, "userid", id, "username", u.name, "usericon", url(u.icon)));
			}
			return ok(m("id", a.id, "groupid", a.id, "belong", me != null && me.id == a.userid, "groupname", a.title,
					"usernum", a.members.size(), "users", l));
		}
		if (me == null) return fail("403", "请先登录");
		if (ep.equals("user/updateInfo")) {
			if (p.containsKey("name")) me.name = s("name");
			if (s("sex").matches("[0-3]")) me.sex = s("sex");
			if (p.containsKey("city")) me.city = s("city");
			if (p.containsKey("signature")) me.signature = s("signature");
			return ok(user(me));
		}
		if (ep.equals("user/updateIcon")) {
			if (!s("picture").isEmpty()) me.icon = store(s("picture"));
			return ok(m("url", url(me.icon)));
		}
		if (ep.equals("user/verification")) {
			if (s("realname").isEmpty() || s("idno").isEmpty()) return fail("400", "姓名或身份证号为空");
			me.realname = s("realname");
			me.idno = s("idno");
			me.verification = 1;
			me.idImages.clear();
			return ok(null);
		}
		if (ep.equals("user/upload")) {
			if (s("picture").isEmpty()) return fail("400", "图片为空");
			if (me.idImages.size() >= 3) me.idImages.remove(0);
			me.idImages.add(store(s("picture")));
			return ok(m("url", url(me.idImages.get(me.idImages.size() - 1))));
		}
		if (ep.equals("activity/publish")) {
			if (s("title").isEmpty()) return fail("400", "标题不能为空");
			Act a = new Act();
			a.id = acts.size() + 1;
			a.userid = me.id;
			a.title = s("title");
			a.content = s("content");
			a.address = s("address");
			a.begintime = s("begintime");
			a.endtime = s("endtime");
			a.lat = d("lat");
			a.lng = d("lng");
			a.crtime = now();
			acts.add(a);
			group(a);
			return ok(m("id", a.id));
		}
		if (ep.equals("activity/personPublish") || ep.equals("activity/personHistory")) {
			List<Object> l = new ArrayList<Object>();
			for (Act a : reversed(acts)) {
				if (ep.endsWith("Publish") ? a.userid == me.id : a.applied.containsKey(me.id)) l.add(act(a, me));
			}
			return ok(page(l));
		}
		if (ep.equals("photo/publish")) {
			if (s("content").isEmpty()) return fail("400", "内容不能为空");
			Post t = new Post();
			t.id = posts.size() + 1;
			t.userid = me.id;
			t.activityid = i("activityid", 0);
			t.type = i("type", 0);
			t.content = s("content");
			t.crtime = now();
			posts.add(t);
			return ok(m("id", t.id));
		}
		if (ep.equals("photo/myPublish")) {
			List<Object> l = new ArrayList<Object>();
			for (Post t : reversed(posts)) if (t.userid == me.id) l.add(post(t));
			return ok(page(l));
		}
		if (ep.equals("group/list")) {
			List<Object> l = new ArrayList<Object>();
			for (Act a : reversed(acts)) {
				if (a.members != null && a.members.contains(me.id)) {
					l.add(m("id", a.id, "groupid", a.id, "groupname", a.title, "usernum", a.members.size(), "userid", a.userid,
							"usericon", groupIcon(a), "crtime", a.groupTime));
				}
			}
			return ok(page(l));
		}
		if (ep.startsWith("message/")) {
			if (ep.equals("message/list")) {
				List<Notice> mine = new ArrayList<Notice>();
				for (Notice n : reversed(notices)) if (n.to == me.id) mine.add(n);
				List<Object> l = new ArrayList<Object>();
				for (Notice n : mine) l.add(notice(n));
				l = page(l);
				for (int k = i("start", 0); k < mine.size() && k < i("start", 0) + l.size(); k++) mine.get(k).status = 1;
				return ok(l);
			}
			Notice n = null;
			for (Notice x : notices) if (x.id == i("messageid", 0)) n = x;
			if (n == null) return fail("404", "消息不存在");
			if (n.to != me.id) return fail("403", "无权操作此消息");
			if (ep.equals("message/remove")) {
				notices.remove(n);
				return ok(m("id", n.id));
			}
			int accept = i("accept", 0);
			if (n.type != 1 || n.accept != 0) return fail("400", "此申请已处理");
			if (accept != 1 && accept != -1) return fail("400", "参数错误");
			n.accept = accept;
			Act a = act(n.activityid);
			if (a != null) {
				a.applied.put(n.from, accept);
				if (accept == 1 && !group(a).contains(n.from)) a.members.add(n.from);
			}
			notice(n.from, me.id, n.activityid, 0, accept, accept == 1 ? "同意了你的报名申请" : "拒绝了你的报名申请",
					a == null ? "" : a.title);
			return ok(m("id", n.id));
		}
		Act a = act(i("activityid", 0));
		if (ep.equals("group/dissolution")) a = act(i("groupid", 0));
		if (a == null) return fail("404", "活动不存在");
		if (ep.equals("activity/sign")) {
			if (s("content").isEmpty()) return fail("400", "请填写申请内容");
			if (status(a) != 0) return fail("400", "报名已停止");
			if (a.userid == me.id) return fail("400", "不能报名自己发起的活动");
			Integer st = a.applied.get(me.id);
			if (st != null && st != -1) return fail("400", "您已报名此活动");
			a.applied.put(me.id, 0);
			Notice n = notice(a.userid, me.id, a.id, 1, 0, "申请加入" + a.title, s("content"));
			return ok(m("id", n.id));
		}
		if (ep.equals("activity/review")) {
			if (s("content").isEmpty()) return fail("400", "评论不能为空");
			Comment c = new Comment();
			c.id = comments.size() + 1;
			c.userid = me.id;
			c.activityid = a.id;
			c.replyid = i("replyid", 0);
			c.content = s("content");
			c.crtime = now();
			comments.add(c);
			return ok(m("id", c.id));
		}
		if (a.userid != me.id) return fail("403", "只有发起人可以操作");
		if (ep.equals("activity/edit")) {
			int st = i("status", 0);
			if (st < -1 || st > 1) return fail("400", "状态错误");
			a.status = st;
			return ok(m("id", a.id));
		}
		a.members = null; // group/dissolution
		return ok(m("id", a.id));
	}

	// ---- data helpers

	User me() {
		for (User u : users) if (!s("token").isEmpty() && u.token.equals(s("token"))) return u;
		return null;
	}

	User user(int id) {
		return id > 0 && id <= users.size() ? users.get(id - 1) : null;
	}

	Act act(int id) {
		return id > 0 && id <= acts.size() ? acts.get(id - 1) : null;
	}

	/** The activity's group (made with the owner as its first member if there is none). */
	List<Integer> group(Act a) {
		if (a.members == null) {
			a.members = new ArrayList<Integer>();
			a.members.add(a.userid);
			a.groupTime = now();
		}
		return a.members;
	}

	String groupIcon(Act a) {
		return a.images.isEmpty() ? url(user(a.userid).icon) : url(a.images.get(0));
	}

	/** Status -1 (ended) is set by the owner or reached when endtime has passed. */
	int status(Act a) {
		Matcher t = DATE.matcher(a.endtime);
		if (a.status != -1 && t.find()) {
			GregorianCalendar end = new GregorianCalendar(Integer.parseInt(t.group(1)), Integer.parseInt(t.group(2)) - 1,
					Integer.parseInt(t.group(3)), t.group(4) == null ? 24 : Integer.parseInt(t.group(4)),
					t.group(5) == null ? 0 : Integer.parseInt(t.group(5)));
			if (end.getTimeInMillis() < System.currentTimeMillis()) return -1;
		}
		return a.status;
	}

	/** Type 0 is seen by all, 1 by its author only, 2 by the activity's owner and accepted members. */
	boolean visible(Post t, User v) {
		if (t.type == 0) return true;
		if (v == null) return false;
		Act a = act(t.activityid);
		return v.id == t.userid
				|| t.type == 2 && a != null && (a.userid == v.id || Integer.valueOf(1).equals(a.applied.get(v.id)));
	}

	Notice notice(int to, int from, int activityid, int type, int accept, String message, String content) {
		Notice n = new Notice();
		n.id = ++noticeSeq;
		n.to = to;
		n.from = from;
		n.activityid = activityid;
		n.type = type;
		n.accept = accept;
		n.message = message;
		n.content = content;
		n.crtime = now();
		notices.add(n);
		return n;
	}

	int store(String base64) {
		files.add(Base64.getMimeDecoder().decode(base64));
		return files.size();
	}

	// ---- JSON shapes the app reads

	Map<String, Object> user(User u) {
		int unread = 0, all = 0, publish = 0, sign = 0, photos = 0;
		for (Notice n : notices) {
			if (n.to == u.id) {
				all++;
				if (n.status == 0) unread++;
			}
		}
		for (Act a : acts) {
			if (a.userid == u.id) publish++;
			if (a.applied.containsKey(u.id)) sign++;
		}
		for (Post t : posts) if (t.userid == u.id) photos++;
		List<Object> ids = imgs(u.idImages);
		while (ids.size() < 3) ids.add(m("url", ""));
		return m("id", u.id, "phone", u.phone, "token", u.token, "yuntoken", u.yuntoken, "name", u.name, "sex", u.sex,
				"icon", url(u.icon), "city", u.city, "signature", u.signature, "verification", u.verification,
				"realname", u.realname, "idno", u.idno, "images", ids,
				"completed", !u.name.isEmpty() && u.icon != 0 && !u.city.isEmpty() && !u.signature.isEmpty(),
				"unreadmsg", unread, "allmsg", all, "mypublish", publish, "mysign", sign, "myphotos", photos);
	}

	Map<String, Object> act(Act a, User v) {
		User o = user(a.userid);
		int signnum = 0, reviewnum = 0;
		for (int st : a.applied.values()) if (st == 1) signnum++;
		for (Comment c : comments) if (c.activityid == a.id) reviewnum++;
		List<Object> photos = new ArrayList<Object>();
		for (Post t : posts) if (t.activityid == a.id && visible(t, v)) photos.addAll(imgs(t.images));
		return m("id", a.id, "title", a.title, "content", a.content, "address", a.address, "begintime", a.begintime,
				"endtime", a.endtime, "lat", a.lat, "lng", a.lng, "crtime", a.crtime, "status", status(a),
				"images", imgs(a.images), "imgnum", a.images.size(), "photos", photos, "share", a.share,
				"signnum", signnum, "reviewnum", reviewnum, "shareurl", base + "/Plan/share/" + a.id + ".html",
				"userid", o.id, "username", o.name, "usericon", url(o.icon), "signature", o.signature,
				"verification", o.verification, "userphone", o.phone,
				"belong", v != null && v.id == a.userid, "signed", v != null && Integer.valueOf(1).equals(a.applied.get(v.id)));
	}

	Map<String, Object> post(Post t) {
		Act a = act(t.activityid);
		User u = user(t.userid);
		return m("id", t.id, "activityid", t.activityid, "title", a == null ? "" : a.title, "content", t.content,
				"type", t.type, "crtime", t.crtime, "imgnum", t.images.size(), "images", imgs(t.images),
				"userid", u.id, "username", u.name, "usericon", url(u.icon));
	}

	Map<String, Object> notice(Notice n) {
		User f = user(n.from);
		return m("id", n.id, "activityid", n.activityid, "type", n.type, "message", n.message, "content", n.content,
				"accept", n.accept, "status", n.status, "userid", String.valueOf(n.from), "username", f.name,
				"usericon", url(f.icon), "crtime", n.crtime);
	}

	Map<String, Object> comment(Comment c) {
		User u = user(c.userid);
		Map<String, Object> r = m("id", c.id, "userid", u.id, "username", u.name, "usericon", url(u.icon),
				"content", c.content, "crtime", c.crtime, "replyid", c.replyid);
		if (c.replyid > 0 && c.replyid <= comments.size()) {
			User to = user(comments.get(c.replyid - 1).userid);
			r.put("replayto", m("id", to.id, "name", to.name));
		}
		return r;
	}

	List<Object> imgs(List<Integer> ids) {
		List<Object> l = new ArrayList<Object>();
		for (int f : ids) l.add(m("url", url(f)));
		return l;
	}

	String url(int f) {
		return f == 0 ? "" : base + "/Plan/file/" + run + "/" + f + ".jpg";
	}

	String sharePage(Act a) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(a.title))
				.append("</title></head><body><h1>").append(esc(a.title)).append("</h1><p>").append(esc(a.begintime))
				.append(" - ").append(esc(a.endtime)).append("<br>").append(esc(a.address)).append("</p><p>")
				.append(esc(a.content)).append("</p>");
		for (int f : a.images) b.append("<img src=\"").append(url(f)).append("\">");
		return b.append("</body></html>").toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- request and reply plumbing

	String s(String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	int i(String k, int def) {
		try {
			return Integer.parseInt(s(k));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	double d(String k) {
		try {
			return Double.parseDouble(s(k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Rows [start, start+size) of a list. */
	List<Object> page(List<Object> l) {
		int from = Math.max(0, i("start", 0));
		int to = Math.min(l.size(), from + Math.max(0, i("size", 10)));
		return from >= to ? new ArrayList<Object>() : new ArrayList<Object>(l.subList(from, to));
	}

	static <T> List<T> reversed(List<T> l) {
		List<T> r = new ArrayList<T>(l);
		Collections.reverse(r);
		return r;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static Map<String, String> form(String s) throws IOException {
		Map<String, String> r = new HashMap<String, String>();
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int eq = kv.indexOf('=');
			r.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
		}
		return r;
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
		return b.toByteArray();
	}

	/** Both envelopes the app reads: state/error (org.json callers) and result.code/detail (Gson callers). */
	static Map<String, Object> ok(Object data) {
		Map<String, Object> r = m("state", "success", "error", "", "result", m("code", "200", "detail", "success"));
		return data == null ? r : with(r, data);
	}

	static Map<String, Object> fail(String code, String msg) {
		return m("state", "failure", "error", msg, "result", m("code", code, "detail", msg));
	}

	static Map<String, Object> with(Map<String, Object> r, Object data) {
		r.put("data", data);
		return r;
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
		return r;
	}

	static String json(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return b.toString();
	}

	static void write(StringBuilder b, Object o) {
		if (o == null) {
			b.append("null");
		} else if (o instanceof Map) {
			String sep = "{";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(sep);
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
				sep = ",";
			}
			b.append(sep.equals("{") ? "{}" : "}");
		} else if (o instanceof List) {
			String sep = "[";
			for (Object e : (List<?>) o) {
				b.append(sep);
				write(b, e);
				sep = ",";
			}
			b.append(sep.equals("[") ? "[]" : "]");
		} else if (o instanceof Number || o instanceof Boolean) {
			b.append(o);
		} else {
			b.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
	}
}
