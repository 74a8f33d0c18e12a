-- Regions for the address picker (db/dao/LocationDao). Build location.db from this file:
--   python3 -c "import sqlite3; c=sqlite3.connect('location.db'); c.executescript(open('location.sql',encoding='utf-8').read()); c.commit()"
-- Ids are prefix-coded: a city's id begins with its province's id, an area's id with its city's id.
-- level: 1 province, 2 city, 3 area.
CREATE TABLE delivery (id TEXT PRIMARY KEY, name TEXT, level TEXT);

INSERT INTO delivery VALUES ('11', '北京市', '1');
INSERT INTO delivery VALUES ('1101', '北京市', '2');
INSERT INTO delivery VALUES ('110101', '东城区', '3');
INSERT INTO delivery VALUES ('110102', '西城区', '3');
INSERT INTO delivery VALUES ('110105', '朝阳区', '3');
INSERT INTO delivery VALUES ('110108', '海淀区', '3');

INSERT INTO delivery VALUES ('31', '上海市', '1');
INSERT INTO delivery VALUES ('3101', '上海市', '2');
INSERT INTO delivery VALUES ('310101', '黄浦区', '3');
INSERT INTO delivery VALUES ('310104', '徐汇区', '3');
INSERT INTO delivery VALUES ('310105', '长宁区', '3');
INSERT INTO delivery VALUES ('310115', '浦东新区', '3');

INSERT INTO delivery VALUES ('32', '江苏省', '1');
INSERT INTO delivery VALUES ('3201', '南京市', '2');
INSERT INTO delivery VALUES ('320102', '玄武区', '3');
INSERT INTO delivery VALUES ('320104', '秦淮区', '3');
INSERT INTO delivery VALUES ('320106', '鼓楼区', '3');
INSERT INTO delivery VALUES ('3202', '无锡市', '2');
INSERT INTO delivery VALUES ('320205', '锡山区', '3');
INSERT INTO delivery VALUES ('320206', '惠山区', '3');
INSERT INTO delivery VALUES ('320211', '滨湖区', '3');
INSERT INTO delivery VALUES ('3205', '苏州市', '2');
INSERT INTO delivery VALUES ('320505', '虎丘区', '3');
INSERT INTO delivery VALUES ('320506', '吴中区', '3');
INSERT INTO delivery VALUES ('320507', '相城区', '3');

INSERT INTO delivery VALUES ('33', '浙江省', '1');
INSERT INTO delivery VALUES ('3301', '杭州市', '2');
INSERT INTO delivery VALUES ('330102', '上城区', '3');
INSERT INTO delivery VALUES ('330105', '拱墅区', '3');
INSERT INTO delivery VALUES ('330106', '西湖区', '3');
INSERT INTO delivery VALUES ('3302', '宁波市', '2');
INSERT INTO delivery VALUES ('330203', '海曙区', '3');
INSERT INTO delivery VALUES ('330205', '江北区', '3');
INSERT INTO delivery VALUES ('330206', '北仑区', '3');

INSERT INTO delivery VALUES ('44', '广东省', '1');
INSERT INTO delivery VALUES ('4401', '广州市', '2');
INSERT INTO delivery VALUES ('440103', '荔湾区', '3');
INSERT INTO delivery VALUES ('440104', '越秀区', '3');
INSERT INTO delivery VALUES ('440106', '天河区', '3');
INSERT INTO delivery VALUES ('4403', '深圳市', '2');
INSERT INTO delivery VALUES ('440303', '罗湖区', '3');
INSERT INTO delivery VALUES ('440304', '福田区', '3');
INSERT INTO delivery VALUES ('440305', '南山区', '3');
