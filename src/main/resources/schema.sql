-- Tables the core reads and writes (MariaDB / MySQL).

-- Network-wide user registry (GlobalDataQuery): name is stored lower-cased
CREATE TABLE IF NOT EXISTS global_data (
  id       INT         NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name     VARCHAR(16) NOT NULL,
  realname VARCHAR(16) NOT NULL,
  uuid     CHAR(36)    NOT NULL,
  UNIQUE KEY name (name)
);

-- Data every game shares (GameGlobalDataQuery, GameUserImpl)
CREATE TABLE IF NOT EXISTS games_global_data (
  user_id          INT         NOT NULL PRIMARY KEY,
  level            INT         NOT NULL DEFAULT 1,
  experience       INT         NOT NULL DEFAULT 0,
  total_experience INT         NOT NULL DEFAULT 0,
  box_cooldown     BIGINT      NOT NULL DEFAULT 0,
  tip_cooldown     TEXT        NULL,
  `rank`           INT         NOT NULL DEFAULT 0,
  staff_rank       INT         NOT NULL DEFAULT 0,
  level_color      INT         NOT NULL DEFAULT 0,
  level_bracket    INT         NOT NULL DEFAULT 0,
  disguised        TINYINT     NOT NULL DEFAULT 0,
  disguised_name   VARCHAR(16) NULL,
  disguised_data   TEXT        NULL,
  ignore_list      TEXT        NULL,
  violations       TEXT        NULL,
  chat_color       VARCHAR(16) NULL,
  clan_tag         VARCHAR(16) NULL,
  key_fragments    INT         NOT NULL DEFAULT 0
);

-- Per-game user data, games_<GameType>_data (CoreUser, IngameUserImpl.loadInGameData/getData)
CREATE TABLE IF NOT EXISTS games_bedwars_data (
  user_id            INT  NOT NULL PRIMARY KEY,
  coins              INT  NOT NULL DEFAULT 0,
  brains             INT  NOT NULL DEFAULT 0,
  max_brains         INT  NOT NULL DEFAULT 100,
  brains_drop        INT  NOT NULL DEFAULT 50,
  stats              TEXT NULL,
  missions           TEXT NULL,
  contracts          TEXT NULL,
  talents            TEXT NULL,
  unlocked_cosmetics TEXT NULL,
  arrow_trail        INT  NOT NULL DEFAULT 154,
  win_effect         INT  NOT NULL DEFAULT 57,
  kill_message       INT  NOT NULL DEFAULT 0,
  death_effect       INT  NOT NULL DEFAULT 229,
  fireball_trail     INT  NOT NULL DEFAULT 320,
  wood_type          INT  NOT NULL DEFAULT 513,
  bed_destroy        INT  NOT NULL DEFAULT 613,
  shopkeeper_skin    INT  NOT NULL DEFAULT 721
);
CREATE TABLE IF NOT EXISTS games_skywars_data LIKE games_bedwars_data;
CREATE TABLE IF NOT EXISTS games_thebridge_data LIKE games_bedwars_data;
CREATE TABLE IF NOT EXISTS games_main_lobby_data LIKE games_bedwars_data;
CREATE TABLE IF NOT EXISTS games_voting_data LIKE games_bedwars_data;
CREATE TABLE IF NOT EXISTS games_halloween_game_data LIKE games_bedwars_data;
CREATE TABLE IF NOT EXISTS games_easter_game_data LIKE games_bedwars_data;

-- Contract rotation (ContractQuery), one row per GameType name
CREATE TABLE IF NOT EXISTS games_contracts (
  type                  VARCHAR(32) NOT NULL PRIMARY KEY,
  active_contracts      TEXT        NULL,
  prev_contract_changes TEXT        NULL,
  reset                 BIGINT      NOT NULL DEFAULT 0,
  next_reset            BIGINT      NOT NULL DEFAULT 0
);
INSERT IGNORE INTO games_contracts (type) VALUES ('BEDWARS'), ('SKYWARS'), ('THEBRIDGE'), ('MAIN_LOBBY'),
  ('VOTING'), ('HALLOWEEN_GAME'), ('EASTER_GAME');

-- Rewards waiting for the right server (QueueService, QueueUser)
CREATE TABLE IF NOT EXISTS games_queue (
  queue_id INT        NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id  INT        NOT NULL,
  content  TEXT       NOT NULL,
  deleted  TINYINT(1) NOT NULL DEFAULT 0,
  KEY user_deleted (user_id, deleted)
);

CREATE TABLE IF NOT EXISTS games_queue_logs (
  id         INT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id    INT       NOT NULL,
  content    TEXT      NOT NULL,
  created_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- Active boosters (BoosterAPI); the insert is positional, keep the column order
CREATE TABLE IF NOT EXISTS booster_active (
  booster_id INT         NOT NULL AUTO_INCREMENT PRIMARY KEY,
  owner_id   INT         NOT NULL,
  owner_name VARCHAR(32) NOT NULL,
  activated  BIGINT      NOT NULL,
  duration   BIGINT      NOT NULL,
  server     VARCHAR(32) NOT NULL,
  multiplier DOUBLE      NOT NULL,
  personal   TINYINT(1)  NOT NULL DEFAULT 0,
  type       INT         NOT NULL,
  currency   VARCHAR(16) NULL
);

-- Extra permissions per player (GamePermissionHandler, same DDL as the code)
CREATE TABLE IF NOT EXISTS `games_permissions` (
  `id` int(11) NOT NULL AUTO_INCREMENT,
  `username` varchar(16) NOT NULL,
  `permission` varchar(100) DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `username` (`username`)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- Anti-cheat (GameUser.doViolation, CoreViolationAPI, /cac logs)
CREATE TABLE IF NOT EXISTS matrix_logs (
  id        INT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id   INT       NOT NULL,
  log_data  TEXT      NOT NULL,
  timestamp TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS matrix_flags (
  id              INT         NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id         INT         NOT NULL,
  username        VARCHAR(16) NOT NULL,
  server_name     VARCHAR(32) NOT NULL,
  hack_type       VARCHAR(64) NOT NULL,
  ping            INT         NOT NULL,
  tps             DOUBLE      NOT NULL,
  violation_level INT         NOT NULL,
  max_violation   INT         NOT NULL,
  timestamp       TIMESTAMP   NOT NULL DEFAULT CURRENT_TIMESTAMP,
  KEY username_time (username, timestamp)
);

-- Nickname changes (NickModule, /nickadmin)
CREATE TABLE IF NOT EXISTS nickname_logs (
  id             INT         NOT NULL AUTO_INCREMENT PRIMARY KEY,
  server_name    VARCHAR(32) NOT NULL,
  target_id      INT         NOT NULL,
  target         VARCHAR(16) NOT NULL,
  actor          VARCHAR(16) NULL,
  old_name       VARCHAR(64) NULL,
  new_name       VARCHAR(64) NULL,
  new_name_plain VARCHAR(32) NULL,
  timestamp      TIMESTAMP   NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- Map rating (MapVote): a map_vote row enables voting for that map-vote name
CREATE TABLE IF NOT EXISTS map_vote (
  id         INT         NOT NULL AUTO_INCREMENT PRIMARY KEY,
  servertype VARCHAR(64) NOT NULL,
  KEY servertype (servertype)
);

CREATE TABLE IF NOT EXISTS map_vote_result (
  user_id    INT         NOT NULL,
  servertype VARCHAR(64) NOT NULL,
  rating     TINYINT     NOT NULL,
  time       BIGINT      NOT NULL,
  PRIMARY KEY (user_id, servertype)
);
