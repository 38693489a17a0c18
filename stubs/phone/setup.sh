#!/usr/bin/env bash
# Phone stand-in: lays out, on this machine, what the program reaches on a Jolla phone over SSH.
# The phone is a device and is not rebuilt; this only lets the program's own code run. Run as root;
# safe to run again: it installs what is missing, creates the user nemo, lays the phone's files
# afresh from seed/, puts the stand-in commands of bin/ first on the PATH of SSH sessions and
# (re)starts sshd on 127.0.0.1 port 22.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
password="jolla's stand-in"   # a passphrase, with a quote and a space
opt=/opt/phone-standin
home=/home/nemo

missing=()
command -v sqlite3 >/dev/null || missing+=(sqlite3)
[ -x /usr/sbin/sshd ] || missing+=(openssh-server)
command -v sudo >/dev/null || missing+=(sudo)
command -v python3 >/dev/null || missing+=(python3)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >/dev/null
fi

id nemo >/dev/null 2>&1 || useradd -m -s /bin/bash nemo
echo "nemo:$password" | chpasswd

# The stand-in commands, and devel-su's password readable by root alone.
rm -rf "$opt"
mkdir -p "$opt"
cp -r "$here/bin" "$opt/bin"
chmod 755 "$opt" "$opt"/bin/*
install -m 600 /dev/null "$opt/password"
printf '%s\n' "$password" > "$opt/password"
echo "nemo ALL=(root) NOPASSWD: $opt/bin/devel-su" > /etc/sudoers.d/phone-standin
chmod 440 /etc/sudoers.d/phone-standin

# The phone's files, afresh.
rm -rf "$home/.local/share/commhistory" "$home/.local/share/system" "$home/.local/share/jolla-notes" \
       "$home/Pictures/Camera" "$home/Videos/Camera" "$home/.phone-standin"
notes="$home/.local/share/jolla-notes/QML/OfflineStorage/Databases"
contacts="$home/.local/share/system/privileged/Contacts/qtcontacts-sqlite"
mkdir -p "$home/.local/share/commhistory" "$notes" "$contacts" "$home/Pictures/Camera" "$home/Videos/Camera" \
         "$home/.phone-standin"
sqlite3 "$home/.local/share/commhistory/commhistory.db" < "$here/seed/commhistory.sql"
sqlite3 "$notes/8b1a9953c4611296a827abf8c47804d7.sqlite" < "$here/seed/notes.sql"
sqlite3 "$contacts/contacts.db" < "$here/seed/contacts.sql"
fill() { { yes "$1" || true; } | head -c "$2" > "$3"; }
fill 'photo one' 3000 "$home/Pictures/Camera/20260102_100000.jpg"
fill 'photo two' 5120 "$home/Pictures/Camera/20260103_110000.jpg"
fill 'video one' 40960 "$home/Videos/Camera/20260104_120000.mp4"
touch -d '2026-01-02 10:00' "$home/Pictures/Camera/20260102_100000.jpg"
touch -d '2026-01-03 11:00' "$home/Pictures/Camera/20260103_110000.jpg"
touch -d '2026-01-04 12:00' "$home/Videos/Camera/20260104_120000.mp4"
chown -R nemo:nemo "$home"
# The contacts are privileged: only devel-su reaches them.
chown -R root:root "$home/.local/share/system/privileged"
chmod 700 "$home/.local/share/system/privileged"

# sshd on 127.0.0.1:22 with the older algorithms the SSH library speaks.
ssh-keygen -A >/dev/null
mkdir -p /run/sshd
cat > "$opt/sshd_config" <<CONF
Port 22
ListenAddress 127.0.0.1
HostKey /etc/ssh/ssh_host_rsa_key
HostKeyAlgorithms +ssh-rsa
KexAlgorithms +diffie-hellman-group14-sha1
PasswordAuthentication yes
KbdInteractiveAuthentication no
UsePAM yes
SetEnv PATH=$opt/bin:/usr/local/bin:/usr/bin:/bin TIME_STYLE=long-iso
CONF
if [ -f /run/phone-standin-sshd.pid ]; then
  kill "$(cat /run/phone-standin-sshd.pid)" 2>/dev/null || true
  sleep 1
fi
/usr/sbin/sshd -f "$opt/sshd_config" -o PidFile=/run/phone-standin-sshd.pid
echo "phone stand-in: ssh nemo@127.0.0.1 (port 22), password $password"
