package com.jalrovel.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the outside quote server (TCP), written from the client's code alone
 * (StockConnectionThread, StockService, StockDataManager). It listens on 127.0.0.1 (default port
 * 7709, the port of the "server" list in R.raw.configdata) and answers every request type the
 * client sends, computing each answer from stubs/data/quotes.csv:
 * 13 server info, 1102 code count of a market, 4201 code chain, 4202 quotes of listed codes,
 * 4203 ranked list (domain, column, start, count, order), 4204 one quote, 4205 minute data,
 * 4206 K-lines by period (paged from the newest bar), 4207 ticks, 4209 heartbeat, 15 ex-rights,
 * 16 finance data.
 * <p>
 * Request: 29-byte header (ints little-endian: checkSum, version, compress, flag, reserved,
 * mainId, priority, assisId, rawLen, packetLen, endFlag), then rawLen bytes whose first short is
 * the type. Reply: 37-byte header (checkSum, separator, packetLen, rawLen, version, compressed,
 * flag, reserved, requestType, mainId, assisId echoed, priority as one byte, protocol = type),
 * then the body (never empty: the client treats a zero-byte read as a lost connection).
 * <p>
 * Start: {@code main} (arguments: port, data file) or {@link #ensureStarted()} in tests.
 */
public class QuoteServer {
	public static final int PORT = 7709;
	private static final Charset GBK = Charset.forName("GBK");
	private static QuoteServer shared;

	private final ServerSocket socket;
	private final List<Row> rows;
	private final AtomicInteger connections = new AtomicInteger();

	/** One symbol of the data file. */
	static final class Row {
		int market, unit, precise, domain;
		String code, name;
		float close, open, high, low, now, amount;
		int volume, position, shares;

		float changePct() {
			return close == 0 ? 0 : (now - close) * 100 / close;
		}
	}

	public QuoteServer(int port, Path data) throws IOException {
		rows = load(data);
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::acceptLoop, "QuoteServer-" + socket.getLocalPort());
		t.setDaemon(true);
		t.start();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data/quotes.csv");
		QuoteServer s = new QuoteServer(port, data);
		System.out.println("QuoteServer on 127.0.0.1:" + s.getPort());
		Thread.currentThread().join();
	}

	/** Starts the shared server on 7709 once; if the port is taken, another copy is serving it. */
	public static synchronized void ensureStarted() {
		if (shared != null) {
			return;
		}
		try {
			shared = new QuoteServer(PORT, Paths.get("stubs/data/quotes.csv"));
		} catch (BindException e) {
			// already served by another process
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	/** Number of client connections accepted so far. */
	public int connections() {
		return connections.get();
	}

	public void close() throws IOException {
		socket.close();
	}

	private static List<Row> load(Path data) throws IOException {
		List<Row> list = new ArrayList<>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split(",");
			Row r = new Row();
			r.market = Integer.parseInt(f[0]);
			r.code = f[1];
			r.name = f[2];
			r.unit = Integer.parseInt(f[3]);
			r.precise = Integer.parseInt(f[4]);
			r.close = Float.parseFloat(f[5]);
			r.open = Float.parseFloat(f[6]);
			r.high = Float.parseFloat(f[7]);
			r.low = Float.parseFloat(f[8]);
			r.now = Float.parseFloat(f[9]);
			r.volume = Integer.parseInt(f[10]);
			r.amount = Float.parseFloat(f[11]);
			r.position = Integer.parseInt(f[12]);
			r.shares = Integer.parseInt(f[13]);
			r.domain = Integer.parseInt(f[14]);
			list.add(r);
		}
		return list;
	}

	private void acceptLoop() {
		while (!socket.isClosed()) {
			try {
				Socket s = socket.accept();
				connections.incrementAndGet();
				Thread t = new Thread(() -> serve(s), "QuoteServer-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket s) {
		try (Socket c = s) {
			DataInputStream in = new DataInputStream(c.getInputStream());
			OutputStream out = c.getOutputStream();
			byte[] head = new byte[29];
			while (true) {
				in.readFully(head);
				ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
				int mainId = h.getInt(8);
				int priority = h.getInt(12);
				int assisId = h.getInt(16);
				int rawLen = h.getInt(20);
				byte[] body = new byte[Math.max(rawLen, 0)];
				in.readFully(body);
				ByteBuffer req = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
				int type = body.length >= 2 ? req.getShort(0) & 0xFFFF : 0;
				byte[] answer = answer(type, req);
				ByteBuffer r = ByteBuffer.allocate(37 + answer.length).order(ByteOrder.LITTLE_ENDIAN);
				r.putInt(0).putInt(0).putInt(answer.length).putInt(answer.length);
				r.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
				r.putInt(type).putInt(mainId).putInt(assisId).put((byte) priority).putInt(type);
				r.put(answer);
				out.write(r.array());
				out.flush();
			}
		} catch (IOException e) {
			// client gone
		}
	}

	/** Computes the reply body of one request. */
	byte[] answer(int type, ByteBuffer req) {
		Out o = new Out();
		switch (type) {
		case 13:
			serverInfo(o);
			break;
		case 1102: {
			int market = req.getShort(2);
			o.s(inMarket(market).size());
			break;
		}
		case 4201:
			codeChain(o, req.getShort(2), req.getShort(4), req.getShort(6));
			break;
		case 4202:
			quotes(o, req);
			break;
		case 4203:
			ranked(o, req.getShort(2), req.getShort(4), req.getShort(6), req.getShort(8), req.getShort(10));
			break;
		case 4204: {
			Row row = find(req.getShort(2), code(req, 4));
			o.s(row == null ? 0 : row.market);
			o.code(row == null ? code(req, 4) : row.code);
			quoteRecord(o, row, req.getShort(2), code(req, 4), 1);
			break;
		}
		case 4205:
			minutes(o, find(req.getShort(2), code(req, 4)));
			break;
		case 4206:
			kLines(o, find(req.getShort(2), code(req, 4)), req.getShort(10), req.getShort(14), req.getShort(16));
			break;
		case 4207:
			ticks(o, find(req.getShort(2), code(req, 4)), req.getShort(10), req.getShort(12));
			break;
		case 15:
			exRights(o, req);
			break;
		case 16:
			finance(o, req);
			break;
		default:
			// 4209 heartbeat and anything else: the type echoed
			o.s(type);
			break;
		}
		return o.bytes();
	}

	private void serverInfo(Out o) {
		o.b(0).s(96).b(1).b(0).b(0).b(0).b(0).b(0);
		short[] sessions = { 570, 690, 780, 900, 900, 900, 900, 900 };
		for (short v : sessions) {
			o.s(v);
		}
		for (short v : sessions) {
			o.s(v);
		}
		o.b(0); // 0: the minute chart takes the live quote
		o.i(rows.size()).i(0).i(0).i(0); // code count, ...
		for (int i = 0; i < 10; i++) {
			o.b(0);
		}
		o.raw(new byte[21]);
		o.raw(new byte[] { 0, 0, 0, 0, 0, 0, 0, 1 }); // last byte: volume shown
	}

	private void codeChain(Out o, int market, int start, int count) {
		List<Row> list = inMarket(market);
		int from = Math.min(Math.max(start, 0), list.size());
		int to = Math.min(list.size(), from + Math.max(count, 0));
		o.s(to - from);
		for (Row r : list.subList(from, to)) {
			o.s(r.market).code(r.code).s(r.unit).name(r.name).i(r.unit).f(r.close);
		}
	}

	private void quotes(Out o, ByteBuffer req) {
		int n = Math.min(req.getShort(2), (req.limit() - 4) / 7);
		List<Row> found = new ArrayList<>();
		List<String> codes = new ArrayList<>();
		List<Integer> markets = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			int market = req.get(4 + i * 7);
			String code = code(req, 5 + i * 7);
			if (code.isEmpty()) {
				continue;
			}
			markets.add(market);
			codes.add(code);
			found.add(find(market, code));
		}
		o.s(found.size());
		for (int i = 0; i < found.size(); i++) {
			quoteRecord(o, found.get(i), markets.get(i), codes.get(i), 0);
		}
	}

	private void ranked(Out o, int domain, int column, int start, int count, int order) {
		List<Row> list = new ArrayList<>();
		for (Row r : rows) {
			if (r.domain == domain) {
				list.add(r);
			}
		}
		Comparator<Row> cmp = column == 0 ? Comparator.comparing((Row r) -> r.code)
				: Comparator.comparingDouble((Row r) -> key(r, column));
		list.sort(order == 2 ? cmp : cmp.reversed());
		int from = Math.min(Math.max(start, 0), list.size());
		int to = Math.min(list.size(), from + Math.max(count, 0));
		o.s(to - from);
		for (Row r : list.subList(from, to)) {
			quoteRecord(o, r, r.market, r.code, 2);
		}
	}

	/** Sort key of a list column: the client's coltype, numbered as its OptionalComparator numbers them. */
	private static double key(Row r, int column) {
		switch (column) {
		case 2:
		case 26:
			return r.close;
		case 3:
			return r.open;
		case 4:
			return r.high;
		case 5:
			return r.low;
		case 6:
		case 8:
			return r.now;
		case 9:
			return r.volume;
		case 10:
			return r.amount;
		case 11:
			return Math.max(1, r.volume / 240);
		case 12:
			return r.now - r.close;
		case 14:
			return r.changePct();
		case 19:
			return r.volume / 2;
		case 20:
			return r.volume - r.volume / 2;
		case 29:
			return r.position / 50;
		default:
			return 0;
		}
	}

	/** The 151-byte quote record (slot: 0 for 4202, 1 for 4204, 2 for 4203); an unknown code gets zeros. */
	private void quoteRecord(Out o, Row r, int market, String code, int slot) {
		o.s(market).code(code);
		if (r == null) {
			o.raw(new byte[151 - 8]);
			return;
		}
		float tick = r.precise == 0 ? 1f : (float) Math.pow(10, -r.precise);
		o.i(r.position).f(r.close).f(r.open).f(r.high).f(r.low).f(r.now).f(r.now - tick).f(r.now);
		o.i(r.volume).i(Math.max(1, r.volume / 240)).f(r.amount).i(r.volume / 2).i(r.volume - r.volume / 2);
		o.f(tick);
		// 4202 reads a float change here, 4204 an int (current volume), 4203 an int for futures
		if (slot == 1 || slot == 2 && r.market >= 3 && r.market <= 10) {
			o.i(slot == 1 ? Math.max(1, r.volume / 240) : r.position);
		} else {
			o.f(r.changePct());
		}
		float[] buyp = new float[5];
		int[] buyv = new int[5];
		float[] sellp = new float[5];
		int[] sellv = new int[5];
		for (int i = 0; i < 5; i++) {
			buyp[i] = r.now - tick * (i + 1);
			buyv[i] = 10 * (i + 1);
			sellp[i] = r.now + tick * i;
			sellv[i] = 12 * (i + 1);
		}
		if (r.market > 1 && r.market != 9) {
			// the client reads these slots of futures and spot markets as the previous
			// settlement (Sellp[4]), previous close (Sellp[2]) and previous open interest (Buyv[3])
			sellp[4] = r.close;
			sellp[2] = r.close;
			buyv[3] = r.position - r.position / 50;
		}
		for (float v : buyp) {
			o.f(v);
		}
		for (int v : buyv) {
			o.i(v);
		}
		for (float v : sellp) {
			o.f(v);
		}
		for (int v : sellv) {
			o.i(v);
		}
		o.b(r.now >= r.close ? 0 : 1).s(0);
	}

	/** 240 minutes of the day, moving from the open to the last price inside high/low. */
	private void minutes(Out o, Row r) {
		if (r == null) {
			o.s(0);
			return;
		}
		int n = 240;
		o.s(n);
		double sum = 0;
		for (int i = 0; i < n; i++) {
			float p = minutePrice(r, i, n);
			sum += p;
			int vol = r.volume / n;
			o.s(i).f(p).f((float) (sum / (i + 1))).i(vol).i((int) (vol * p)).i(r.position).i(0);
		}
	}

	private static float minutePrice(Row r, int i, int n) {
		double p = r.open + (r.now - r.open) * i / (n - 1.0) + (r.high - r.low) / 4 * Math.sin(i / 7.0);
		if (i == n - 1) {
			p = r.now;
		}
		return (float) Math.max(r.low, Math.min(r.high, p));
	}

	/** Minutes per bar of the intraday periods; 0 for day, week and month. */
	private static final int[] BAR_MINUTES = { 5, 15, 30, 60, 0, 0, 0, 1, 10, 10 };

	/**
	 * 300 bars of a period ending at the last price; start counts bars the client already holds
	 * (from the newest), the answer holds the count bars before them, oldest first.
	 */
	private void kLines(Out o, Row r, int period, int start, int count) {
		int total = 300;
		int end = Math.max(0, total - Math.max(start, 0));
		int from = Math.max(0, end - Math.max(count, 0));
		if (r == null || period < 0 || period >= BAR_MINUTES.length) {
			o.s(0);
			return;
		}
		float[] close = new float[total];
		close[total - 1] = r.now;
		for (int k = total - 1; k > 0; k--) {
			close[k - 1] = (float) (close[k] / (1 + 0.01 * Math.sin(k * 1.3 + period)));
		}
		o.s(end - from);
		LocalDate today = LocalDate.now();
		for (int k = from; k < end; k++) {
			int back = total - 1 - k;
			float open = k == 0 ? close[0] : close[k - 1];
			float high = Math.max(open, close[k]) * 1.004f;
			float low = Math.min(open, close[k]) * 0.996f;
			int date;
			int time = 0;
			int mins = BAR_MINUTES[period];
			if (mins > 0) {
				int perDay = 240 / mins;
				LocalDate d = today.minusDays(back / perDay);
				int slot = perDay - 1 - back % perDay;
				int minute = (slot + 1) * mins;
				time = minute <= 120 ? 570 + minute : 780 + minute - 120;
				date = d.getMonthValue() * 100 + d.getDayOfMonth();
			} else {
				LocalDate d = period == 4 ? today.minusDays(back) : period == 5 ? today.minusWeeks(back) : today.minusMonths(back);
				date = d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
			}
			int vol = r.volume / 2 + (int) (r.volume / 2 * Math.abs(Math.sin(k)));
			o.i(date).i(time).f(open).f(high).f(low).f(close[k]).f(vol * close[k]).i(vol).i(r.position);
		}
	}

	/** Ticks: minute of day, price, change to the previous tick, volume; paged by start/count. */
	private void ticks(Out o, Row r, int start, int count) {
		if (r == null) {
			o.s(0);
			return;
		}
		int n = 240;
		int from = Math.min(Math.max(start, 0), n);
		int to = Math.min(n, from + Math.max(count, 0));
		o.s(to - from);
		for (int i = from; i < to; i++) {
			int minute = n - 1 - i; // newest first
			float p = minutePrice(r, minute, n);
			float prev = minute == 0 ? r.close : minutePrice(r, minute - 1, n);
			int time = minute < 120 ? 571 + minute : 781 + minute - 120;
			o.s(time).f(p).f(p - prev).i(Math.max(1, r.volume / n));
		}
	}

	/** One cash dividend of 2 % of the close per 10 shares for each requested stock. */
	private void exRights(Out o, ByteBuffer req) {
		List<Row> found = requested(req);
		o.s(found.size());
		LocalDate d = LocalDate.now().minusDays(30);
		for (Row r : found) {
			o.b(r.market).code(r.code).s(1);
			o.b(r.market).b(0).code(r.code).i(d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth());
			o.b(1).f(r.close * 0.2f).f(0).f(0).f(0);
		}
	}

	/** Finance record of each requested code, from its share count and price. */
	private void finance(Out o, ByteBuffer req) {
		List<Row> found = requested(req);
		o.s(found.size());
		LocalDate d = LocalDate.now();
		for (Row r : found) {
			float zgb = r.shares;
			o.b(r.market).code(r.code).f(zgb * 0.8f).s(1).s(1);
			o.i(d.getYear() * 10000 + 101).i(20000101);
			float assets = zgb * r.close * 2;
			float[] v = { zgb, zgb * 0.3f, zgb * 0.1f, zgb * 0.05f, 0, 0, 0, assets, assets * 0.6f, assets * 0.3f,
					assets * 0.02f, assets * 0.05f, assets * 0.4f, assets * 0.1f, assets * 0.08f, assets * 0.5f,
					assets * 0.3f, assets * 0.06f, assets * 0.005f, assets * 0.05f, assets * 0.01f, 0, 0, 0,
					assets * 0.055f, assets * 0.045f, assets * 0.045f, assets * 0.2f, r.close * 2, 50000 };
			for (float f : v) {
				o.f(f);
			}
		}
	}

	private List<Row> requested(ByteBuffer req) {
		int n = Math.min(req.getShort(2), (req.limit() - 4) / 7);
		List<Row> found = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			Row r = find(req.get(4 + i * 7), code(req, 5 + i * 7));
			if (r != null) {
				found.add(r);
			}
		}
		return found;
	}

	private List<Row> inMarket(int market) {
		List<Row> list = new ArrayList<>();
		for (Row r : rows) {
			if (r.market == market) {
				list.add(r);
			}
		}
		return list;
	}

	private Row find(int market, String code) {
		for (Row r : rows) {
			if (r.market == market && r.code.equalsIgnoreCase(code)) {
				return r;
			}
		}
		return null;
	}

	/** Six code bytes at off, without trailing zeros or blanks. */
	private static String code(ByteBuffer b, int off) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6 && off + i < b.limit(); i++) {
			byte c = b.get(off + i);
			if (c == 0) {
				break;
			}
			sb.append((char) c);
		}
		return sb.toString().trim();
	}

	/** Little-endian body writer. */
	private static final class Out {
		private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

		Out b(int v) {
			buf.write(v);
			return this;
		}

		Out s(int v) {
			buf.write(v);
			buf.write(v >> 8);
			return this;
		}

		Out i(int v) {
			for (int k = 0; k < 4; k++) {
				buf.write(v >> (8 * k));
			}
			return this;
		}

		Out f(float v) {
			return i(Float.floatToIntBits(v));
		}

		Out raw(byte[] b) {
			buf.write(b, 0, b.length);
			return this;
		}

		Out code(String code) {
			byte[] b = new byte[6];
			byte[] c = code.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(c, 0, b, 0, Math.min(6, c.length));
			return raw(b);
		}

		Out name(String name) {
			byte[] b = new byte[8];
			byte[] c = name.getBytes(GBK);
			System.arraycopy(c, 0, b, 0, Math.min(8, c.length));
			return raw(b);
		}

		byte[] bytes() {
			return buf.toByteArray();
		}
	}
}
