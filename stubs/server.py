#!/usr/bin/env python3
"""Stand-in for the app's content server (content.example), which can't be had here.

GET  /api/applications/{package}  the app config of that package, from data/apps/{package}.json (404 when none)
GET  /data/...                    the content and quiz JSON of both languages, and images, from data/
POST /api/suggestions/store       stores the form fields (package_name, message_title, message, image) as a
                                  line of JSON in target/suggestions.jsonl; an empty package_name or message
                                  is refused with 422
usage: python3 stubs/server.py [port]   (port 80 by default; stubs/hosts points content.example here)
"""
import json
import os
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

ROOT = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(ROOT, "data")
SUGGESTIONS = os.path.join(ROOT, "..", "target", "suggestions.jsonl")


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body, content_type="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = urllib.parse.unquote(urllib.parse.urlparse(self.path).path)
        name = None
        if path.startswith("/api/applications/"):
            name = os.path.join(DATA, "apps", os.path.basename(path) + ".json")
        elif path.startswith("/data/"):
            name = os.path.normpath(os.path.join(DATA, path[len("/data/"):]))
        if name is None or not name.startswith(DATA + os.sep) or not os.path.isfile(name):
            return self.answer(404, b'{"success":false}')
        with open(name, "rb") as f:
            self.answer(200, f.read(), "image/png" if name.endswith(".png") else "application/json")

    def do_POST(self):
        if urllib.parse.urlparse(self.path).path != "/api/suggestions/store":
            return self.answer(404, b'{"success":false}')
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in urllib.parse.parse_qs(self.rfile.read(length).decode()).items()}
        if not form.get("package_name", "").strip() or not form.get("message", "").strip():
            body = {"success": False, "message": "package_name and message are required"}
            return self.answer(422, json.dumps(body).encode())
        os.makedirs(os.path.dirname(SUGGESTIONS), exist_ok=True)
        with open(SUGGESTIONS, "a") as out:
            out.write(json.dumps(form) + "\n")
        self.answer(200, json.dumps({"success": True, "message": "Thank you for your suggestion"}).encode())


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 80), Handler).serve_forever()
