#!/usr/bin/env python3
"""Stand-in for the leaderboard server that can't be had (scores.example, leaderboard.example).

It does the server's work for the app's leaderboard: it keeps every game and series posted to
  /leaderboarduploadgame.php    mDate, mBowler, game
  /leaderboarduploadseries.php  mDate, mBowler, series
  /leaderboardupload.php        mDate, mBowler, gm1..gm4, series (each gm above 0 is a game)
and answers
  /leaderboardretrivegames.php and /leaderboardretriveseries.php
with an HTML page of the ten highest (bowler, date, score), highest first.
Scores live in an in-memory SQLite database for as long as the server runs.
It listens on 127.0.0.1 port 80 only; point the host names there with a hosts file.
Start: python3 stubs/leaderboard_server.py
"""
import html
import sqlite3
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HOST, PORT = "127.0.0.1", 80

db = sqlite3.connect(":memory:", check_same_thread=False)
db.execute("CREATE TABLE score (id INTEGER PRIMARY KEY, kind TEXT, bowler TEXT, date TEXT, score REAL)")
lock = threading.Lock()


def number(text):
    try:
        return float(text)
    except (TypeError, ValueError):
        return None


def keep(kind, bowler, date, score):
    with lock:
        db.execute("INSERT INTO score (kind, bowler, date, score) VALUES (?, ?, ?, ?)",
                   (kind, bowler, date, score))
        db.commit()


def top_ten(kind):
    with lock:
        return db.execute("SELECT bowler, date, score FROM score WHERE kind = ? "
                          "ORDER BY score DESC, id LIMIT 10", (kind,)).fetchall()


def shown(score):
    return str(int(score)) if score == int(score) else str(score)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def reply(self, status, body, kind="text/plain"):
        data = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def form(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length)
        charset = self.headers.get_content_charset() or "utf-8"
        fields = parse_qs(body.decode("latin-1"), keep_blank_values=True, encoding=charset)
        return {name: values[0] for name, values in fields.items()}

    def do_POST(self):
        path = urlsplit(self.path).path
        f = self.form()
        bowler, date = f.get("mBowler", ""), f.get("mDate", "")
        if path == "/leaderboarduploadgame.php":
            scores = [("game", f.get("game"))]
        elif path == "/leaderboarduploadseries.php":
            scores = [("series", f.get("series"))]
        elif path == "/leaderboardupload.php":
            scores = [("game", f.get("gm%d" % i)) for i in range(1, 5)] + [("series", f.get("series"))]
        else:
            return self.reply(404, "Not found\n")
        kept = 0
        for kind, text in scores:
            score = number(text)
            if score is not None and score > 0:
                keep(kind, bowler, date, score)
                kept += 1
        if kept == 0:
            return self.reply(400, "No score\n")
        self.reply(200, "Added %d\n" % kept)

    def do_GET(self):
        path = urlsplit(self.path).path
        kinds = {"/leaderboardretrivegames.php": ("game", "Top 10 Games"),
                 "/leaderboardretriveseries.php": ("series", "Top 10 Series")}
        if path not in kinds:
            return self.reply(404, "Not found\n")
        kind, title = kinds[path]
        rows = "".join("<tr><td>%d</td><td>%s</td><td>%s</td><td>%s</td></tr>\n"
                       % (n, html.escape(bowler), html.escape(date), shown(score))
                       for n, (bowler, date, score) in enumerate(top_ten(kind), 1))
        self.reply(200, "<html><head><title>%s</title></head><body><h3>%s</h3>\n<table>\n"
                        "<tr><th>#</th><th>Bowler</th><th>Date</th><th>Score</th></tr>\n%s"
                        "</table></body></html>\n" % (title, title, rows), "text/html")


if __name__ == "__main__":
    ThreadingHTTPServer((HOST, PORT), Handler).serve_forever()
