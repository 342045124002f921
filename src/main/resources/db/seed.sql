-- Seed data: one company (in its group of companies) and one active user (login ADMIN, password admin, stored as its MD5)
-- in the group Administradores (titles of both kinds), with access to that company. The menu rows (nodo, nodo_grupo)
-- are added for every screen in the build when the database is prepared.
WITH comp AS (
    INSERT INTO complemento (cnpj, inscricao_estadual) VALUES ('11222333000181', 'ISENTO') RETURNING id_complemento
), pes AS (
    INSERT INTO pessoa (nome, nome_fantasia, ativo, data_cadastro, id_complemento)
    SELECT 'Empresa Modelo Ltda', 'Empresa Modelo', 1, now(), id_complemento FROM comp RETURNING id_pessoa
), grp AS (
    INSERT INTO grupo_empresa (descricao) VALUES ('Grupo Empresa Modelo') RETURNING id_grupo_empresa
), dados AS (
    INSERT INTO empresa_dados (ativo, tipo_fuso_horario, numero_niveis_centro_estoque, id_grupo_empresa)
    SELECT 1, 0, 0, id_grupo_empresa FROM grp RETURNING id_empresa_dados
)
INSERT INTO empresa (id_pessoa, id_empresa_dados) SELECT pes.id_pessoa, dados.id_empresa_dados FROM pes, dados;

INSERT INTO grupo (descricao, otimizar_grupo, tipo_titulo) VALUES ('Administradores', 0, 2);

WITH comp AS (
    INSERT INTO complemento DEFAULT VALUES RETURNING id_complemento
), pes AS (
    INSERT INTO pessoa (nome, nome_fantasia, ativo, data_cadastro, id_complemento)
    SELECT 'Administrador', 'Administrador', 1, now(), id_complemento FROM comp RETURNING id_pessoa
), usu AS (
    INSERT INTO usuario (id_pessoa, id_grupo)
    SELECT pes.id_pessoa, g.id_grupo FROM pes, grupo g WHERE g.descricao = 'Administradores' RETURNING id_usuario
), log AS (
    INSERT INTO login (login, senha, id_usuario) SELECT 'ADMIN', md5('admin'), id_usuario FROM usu RETURNING id_login
)
INSERT INTO usuario_empresa (id_usuario, id_empresa) SELECT usu.id_usuario, e.id_emp FROM usu, empresa e;

UPDATE usuario u SET id_login = l.id_login FROM login l WHERE l.id_usuario = u.id_usuario AND u.id_login IS NULL;

-- The finder's search definitions (search_class, one row per entity the Find of a screen opens
-- on, with its fields): the species' register.
WITH sc AS (
    INSERT INTO search_class (descricao, vo_class) VALUES ('Espécie', 'com.touchcomp.basementor.model.vo.Especie') RETURNING id_search_class
)
INSERT INTO search_class_field (descricao, path_field, field_class, field_type_opt, visible_opt, indice, perc_size, default_criteria, id_search_class)
SELECT f.descricao, f.path_field, f.field_class, 0, 1, f.indice, 50, f.criterio, sc.id_search_class
FROM sc, (VALUES ('Identificador', 'identificador', 'java.lang.Long', 0, 0), ('Nome', 'nome', 'java.lang.String', 1, 9)) AS f(descricao, path_field, field_class, indice, criterio);

-- The signers' qualifications of the SPED files' register J930 (code, description).
INSERT INTO funcao_assinante_sped (codigo, descricao) VALUES
    ('001', 'Pessoa Jurídica (e-CNPJ ou e-PJ)'), ('203', 'Diretor'), ('205', 'Administrador'), ('309', 'Procurador'),
    ('801', 'Empresário'), ('900', 'Contador'), ('910', 'Contabilista'), ('999', 'Outros');

-- The movement kinds of the CIAP assets (register G125 of the fiscal SPED): SI initial balance,
-- IM entry, IA entry in progress, CI conclusion, MC entry of use and consumption, BA write-off,
-- AT sale or transfer, PE loss, OT others.
INSERT INTO tipo_movimentacao_depr_bem (codigo) VALUES ('SI'), ('IM'), ('IA'), ('CI'), ('MC'), ('BA'), ('AT'), ('PE'), ('OT');

-- The kinds of part of a product's auxiliary code (TipoVariavelCodAuxProduto, by its id) that a
-- parametrization of the code puts in order: 1 fixed text, 2 the sequential number, 3 the
-- content given to the product's species, 4 the content given to its sub-species.
INSERT INTO tipo_variavel_cod_aux_produto (id_tipo_variavel_cod_aux_produto) VALUES (1), (2), (3), (4);

-- The kinds of eSocial event, each under its event number, as ConstantsESocial names them.
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo) VALUES
    (1200, 'S-1200'), (1210, 'S-1210'), (2200, 'S-2200'), (2206, 'S-2206'), (2230, 'S-2230'), (2250, 'S-2250'), (2190, 'S-2190'), (2299, 'S-2299'), (1280, 'S-1280'), (3000, 'S-3000');

-- The criticisms a goods reception makes of its note against the purchase orders, each under the
-- identifier RecepcaoMercadoriasFrame looks it up by; the tolerance is a percentage of the order's
-- value (0: any difference is reported).
INSERT INTO criticas_recepcao_mercadorias (id_criticas_recepcao_mercadorias, descricao, tolerancia) VALUES
    (1, 'Divergência de quantidade', 0), (2, 'Divergência de valor do item', 0), (3, 'Divergência de valor de PIS', 0),
    (4, 'Divergência de valor de COFINS', 0), (5, 'Divergência de valor de ICMS', 0), (6, 'Divergência de valor de ICMS isento', 0),
    (7, 'Divergência de valor de ICMS outros', 0), (8, 'Divergência de valor de ICMS sem aproveitamento', 0),
    (9, 'Divergência de valor de ICMS ST', 0), (10, 'Divergência de valor de ICMS tributado', 0),
    (11, 'Divergência de valor de IPI comércio', 0), (12, 'Divergência de valor de IPI indústria', 0),
    (13, 'Divergência de valor de IPI isento', 0), (14, 'Divergência de valor de IPI observação', 0),
    (15, 'Divergência de valor de IPI outros', 0), (16, 'Divergência de valor de IPI tributado', 0);
SELECT setval(pg_get_serial_sequence('criticas_recepcao_mercadorias', 'id_criticas_recepcao_mercadorias'), 16);

-- The regime of payment of the ICMS under which the DAPI declaration is made.
INSERT INTO dapi_regime_recolhimento (descricao) VALUES ('Débito e Crédito');

-- A new installation's official code tables (issue 30), as public facts, each row added only where its code is missing;
-- the screens and jobs of every area pick from them. Read by the addresses (towns, states), the fiscal models, natures of
-- operation, products, payment conditions and means, orders and invoices, the currency quotations and the NF-e files.
-- The country of the states (its code in the central bank's table, which the NF-e and CT-e files carry).
INSERT INTO pais (cod_ibge, descricao) SELECT '1058', 'Brasil' WHERE NOT EXISTS (SELECT 1 FROM pais WHERE cod_ibge = '1058');

-- The states, under their IBGE codes.
INSERT INTO uf (cod_ibge, sigla, descricao, id_pais)
SELECT v.c, v.s, v.d, p.id_pais FROM pais p, (VALUES
    ('11', 'RO', 'Rondônia'), ('12', 'AC', 'Acre'), ('13', 'AM', 'Amazonas'), ('14', 'RR', 'Roraima'), ('15', 'PA', 'Pará'), ('16', 'AP', 'Amapá'), ('17', 'TO', 'Tocantins'), ('21', 'MA', 'Maranhão'), ('22', 'PI', 'Piauí'), ('23', 'CE', 'Ceará'), ('24', 'RN', 'Rio Grande do Norte'), ('25', 'PB', 'Paraíba'), ('26', 'PE', 'Pernambuco'), ('27', 'AL', 'Alagoas'), ('28', 'SE', 'Sergipe'), ('29', 'BA', 'Bahia'), ('31', 'MG', 'Minas Gerais'), ('32', 'ES', 'Espírito Santo'), ('33', 'RJ', 'Rio de Janeiro'), ('35', 'SP', 'São Paulo'), ('41', 'PR', 'Paraná'), ('42', 'SC', 'Santa Catarina'), ('43', 'RS', 'Rio Grande do Sul'), ('50', 'MS', 'Mato Grosso do Sul'), ('51', 'MT', 'Mato Grosso'), ('52', 'GO', 'Goiás'), ('53', 'DF', 'Distrito Federal')
) AS v(c, s, d) WHERE p.cod_ibge = '1058' AND NOT EXISTS (SELECT 1 FROM uf u WHERE u.sigla = v.s);

-- The towns (all municipalities), under their IBGE codes: cod_ibge holds the five digits after the state's two, as the NF-e,
-- CT-e and MDF-e files join them; cod_ibge_completo the seven.
INSERT INTO cidade (cod_ibge, cod_ibge_completo, descricao, id_uf)
SELECT substr(v.c, 3), v.c, v.d, u.id_uf FROM uf u JOIN (VALUES
    ('1100015', 'Alta Floresta D''Oeste'), ('1100023', 'Ariquemes'), ('1100031', 'Cabixi'), ('1100049', 'Cacoal'), ('1100056', 'Cerejeiras'), ('1100064', 'Colorado do Oeste'), ('1100072', 'Corumbiara'), ('1100080', 'Costa Marques'),
    ('1100098', 'Espigão D''Oeste'), ('1100106', 'Guajará-Mirim'), ('1100114', 'Jaru'), ('1100122', 'Ji-Paraná'), ('1100130', 'Machadinho D''Oeste'), ('1100148', 'Nova Brasilândia D''Oeste'), ('1100155', 'Ouro Preto do Oeste'), ('1100189', 'Pimenta Bueno'),
    ('1100205', 'Porto Velho'), ('1100254', 'Presidente Médici'), ('1100262', 'Rio Crespo'), ('1100288', 'Rolim de Moura'), ('1100296', 'Santa Luzia D''Oeste'), ('1100304', 'Vilhena'), ('1100320', 'São Miguel do Guaporé'), ('1100338', 'Nova Mamoré'),
    ('1100346', 'Alvorada D''Oeste'), ('1100379', 'Alto Alegre dos Parecis'), ('1100403', 'Alto Paraíso'), ('1100452', 'Buritis'), ('1100502', 'Novo Horizonte do Oeste'), ('1100601', 'Cacaulândia'), ('1100700', 'Campo Novo de Rondônia'), ('1100809', 'Candeias do Jamari'),
    ('1100908', 'Castanheiras'), ('1100924', 'Chupinguaia'), ('1100940', 'Cujubim'), ('1101005', 'Governador Jorge Teixeira'), ('1101104', 'Itapuã do Oeste'), ('1101203', 'Ministro Andreazza'), ('1101302', 'Mirante da Serra'), ('1101401', 'Monte Negro'),
    ('1101435', 'Nova União'), ('1101450', 'Parecis'), ('1101468', 'Pimenteiras do Oeste'), ('1101476', 'Primavera de Rondônia'), ('1101484', 'São Felipe D''Oeste'), ('1101492', 'São Francisco do Guaporé'), ('1101500', 'Seringueiras'), ('1101559', 'Teixeirópolis'),
    ('1101609', 'Theobroma'), ('1101708', 'Urupá'), ('1101757', 'Vale do Anari'), ('1101807', 'Vale do Paraíso'), ('1200013', 'Acrelândia'), ('1200054', 'Assis Brasil'), ('1200104', 'Brasiléia'), ('1200138', 'Bujari'),
    ('1200179', 'Capixaba'), ('1200203', 'Cruzeiro do Sul'), ('1200252', 'Epitaciolândia'), ('1200302', 'Feijó'), ('1200328', 'Jordão'), ('1200336', 'Mâncio Lima'), ('1200344', 'Manoel Urbano'), ('1200351', 'Marechal Thaumaturgo'),
    ('1200385', 'Plácido de Castro'), ('1200393', 'Porto Walter'), ('1200401', 'Rio Branco'), ('1200427', 'Rodrigues Alves'), ('1200435', 'Santa Rosa do Purus'), ('1200450', 'Senador Guiomard'), ('1200500', 'Sena Madureira'), ('1200609', 'Tarauacá'),
    ('1200708', 'Xapuri'), ('1200807', 'Porto Acre'), ('1300029', 'Alvarães'), ('1300060', 'Amaturá'), ('1300086', 'Anamã'), ('1300102', 'Anori'), ('1300144', 'Apuí'), ('1300201', 'Atalaia do Norte'),
    ('1300300', 'Autazes'), ('1300409', 'Barcelos'), ('1300508', 'Barreirinha'), ('1300607', 'Benjamin Constant'), ('1300631', 'Beruri'), ('1300680', 'Boa Vista do Ramos'), ('1300706', 'Boca do Acre'), ('1300805', 'Borba'),
    ('1300839', 'Caapiranga'), ('1300904', 'Canutama'), ('1301001', 'Carauari'), ('1301100', 'Careiro'), ('1301159', 'Careiro da Várzea'), ('1301209', 'Coari'), ('1301308', 'Codajás'), ('1301407', 'Eirunepé'),
    ('1301506', 'Envira'), ('1301605', 'Fonte Boa'), ('1301654', 'Guajará'), ('1301704', 'Humaitá'), ('1301803', 'Ipixuna'), ('1301852', 'Iranduba'), ('1301902', 'Itacoatiara'), ('1301951', 'Itamarati'),
    ('1302009', 'Itapiranga'), ('1302108', 'Japurá'), ('1302207', 'Juruá'), ('1302306', 'Jutaí'), ('1302405', 'Lábrea'), ('1302504', 'Manacapuru'), ('1302553', 'Manaquiri'), ('1302603', 'Manaus'),
    ('1302702', 'Manicoré'), ('1302801', 'Maraã'), ('1302900', 'Maués'), ('1303007', 'Nhamundá'), ('1303106', 'Nova Olinda do Norte'), ('1303205', 'Novo Airão'), ('1303304', 'Novo Aripuanã'), ('1303403', 'Parintins'),
    ('1303502', 'Pauini'), ('1303536', 'Presidente Figueiredo'), ('1303569', 'Rio Preto da Eva'), ('1303601', 'Santa Isabel do Rio Negro'), ('1303700', 'Santo Antônio do Içá'), ('1303809', 'São Gabriel da Cachoeira'), ('1303908', 'São Paulo de Olivença'), ('1303957', 'São Sebastião do Uatumã'),
    ('1304005', 'Silves'), ('1304062', 'Tabatinga'), ('1304104', 'Tapauá'), ('1304203', 'Tefé'), ('1304237', 'Tonantins'), ('1304260', 'Uarini'), ('1304302', 'Urucará'), ('1304401', 'Urucurituba'),
    ('1400027', 'Amajari'), ('1400050', 'Alto Alegre'), ('1400100', 'Boa Vista'), ('1400159', 'Bonfim'), ('1400175', 'Cantá'), ('1400209', 'Caracaraí'), ('1400233', 'Caroebe'), ('1400282', 'Iracema'),
    ('1400308', 'Mucajaí'), ('1400407', 'Normandia'), ('1400456', 'Pacaraima'), ('1400472', 'Rorainópolis'), ('1400506', 'São João da Baliza'), ('1400605', 'São Luiz do Anauá'), ('1400704', 'Uiramutã'), ('1500107', 'Abaetetuba'),
    ('1500131', 'Abel Figueiredo'), ('1500206', 'Acará'), ('1500305', 'Afuá'), ('1500347', 'Água Azul do Norte'), ('1500404', 'Alenquer'), ('1500503', 'Almeirim'), ('1500602', 'Altamira'), ('1500701', 'Anajás'),
    ('1500800', 'Ananindeua'), ('1500859', 'Anapu'), ('1500909', 'Augusto Corrêa'), ('1500958', 'Aurora do Pará'), ('1501006', 'Aveiro'), ('1501105', 'Bagre'), ('1501204', 'Baião'), ('1501253', 'Bannach'),
    ('1501303', 'Barcarena'), ('1501402', 'Belém'), ('1501451', 'Belterra'), ('1501501', 'Benevides'), ('1501576', 'Bom Jesus do Tocantins'), ('1501600', 'Bonito'), ('1501709', 'Bragança'), ('1501725', 'Brasil Novo'),
    ('1501758', 'Brejo Grande do Araguaia'), ('1501782', 'Breu Branco'), ('1501808', 'Breves'), ('1501907', 'Bujaru'), ('1501956', 'Cachoeira do Piriá'), ('1502004', 'Cachoeira do Arari'), ('1502103', 'Cametá'), ('1502152', 'Canaã dos Carajás'),
    ('1502202', 'Capanema'), ('1502301', 'Capitão Poço'), ('1502400', 'Castanhal'), ('1502509', 'Chaves'), ('1502608', 'Colares'), ('1502707', 'Conceição do Araguaia'), ('1502756', 'Concórdia do Pará'), ('1502764', 'Cumaru do Norte'),
    ('1502772', 'Curionópolis'), ('1502806', 'Curralinho'), ('1502855', 'Curuá'), ('1502905', 'Curuçá'), ('1502939', 'Dom Eliseu'), ('1502954', 'Eldorado do Carajás'), ('1503002', 'Faro'), ('1503044', 'Floresta do Araguaia'),
    ('1503077', 'Garrafão do Norte'), ('1503093', 'Goianésia do Pará'), ('1503101', 'Gurupá'), ('1503200', 'Igarapé-Açu'), ('1503309', 'Igarapé-Miri'), ('1503408', 'Inhangapi'), ('1503457', 'Ipixuna do Pará'), ('1503507', 'Irituia'),
    ('1503606', 'Itaituba'), ('1503705', 'Itupiranga'), ('1503754', 'Jacareacanga'), ('1503804', 'Jacundá'), ('1503903', 'Juruti'), ('1504000', 'Limoeiro do Ajuru'), ('1504059', 'Mãe do Rio'), ('1504109', 'Magalhães Barata'),
    ('1504208', 'Marabá'), ('1504307', 'Maracanã'), ('1504406', 'Marapanim'), ('1504422', 'Marituba'), ('1504455', 'Medicilândia'), ('1504505', 'Melgaço'), ('1504604', 'Mocajuba'), ('1504703', 'Moju'),
    ('1504752', 'Mojuí dos Campos'), ('1504802', 'Monte Alegre'), ('1504901', 'Muaná'), ('1504950', 'Nova Esperança do Piriá'), ('1504976', 'Nova Ipixuna'), ('1505007', 'Nova Timboteua'), ('1505031', 'Novo Progresso'), ('1505064', 'Novo Repartimento'),
    ('1505106', 'Óbidos'), ('1505205', 'Oeiras do Pará'), ('1505304', 'Oriximiná'), ('1505403', 'Ourém'), ('1505437', 'Ourilândia do Norte'), ('1505486', 'Pacajá'), ('1505494', 'Palestina do Pará'), ('1505502', 'Paragominas'),
    ('1505536', 'Parauapebas'), ('1505551', 'Pau D''Arco'), ('1505601', 'Peixe-Boi'), ('1505635', 'Piçarra'), ('1505650', 'Placas'), ('1505700', 'Ponta de Pedras'), ('1505809', 'Portel'), ('1505908', 'Porto de Moz'),
    ('1506005', 'Prainha'), ('1506104', 'Primavera'), ('1506112', 'Quatipuru'), ('1506138', 'Redenção'), ('1506161', 'Rio Maria'), ('1506187', 'Rondon do Pará'), ('1506195', 'Rurópolis'), ('1506203', 'Salinópolis'),
    ('1506302', 'Salvaterra'), ('1506351', 'Santa Bárbara do Pará'), ('1506401', 'Santa Cruz do Arari'), ('1506500', 'Santa Izabel do Pará'), ('1506559', 'Santa Luzia do Pará'), ('1506583', 'Santa Maria das Barreiras'), ('1506609', 'Santa Maria do Pará'), ('1506708', 'Santana do Araguaia'),
    ('1506807', 'Santarém'), ('1506906', 'Santarém Novo'), ('1507003', 'Santo Antônio do Tauá'), ('1507102', 'São Caetano de Odivelas'), ('1507151', 'São Domingos do Araguaia'), ('1507201', 'São Domingos do Capim'), ('1507300', 'São Félix do Xingu'), ('1507409', 'São Francisco do Pará'),
    ('1507458', 'São Geraldo do Araguaia'), ('1507466', 'São João da Ponta'), ('1507474', 'São João de Pirabas'), ('1507508', 'São João do Araguaia'), ('1507607', 'São Miguel do Guamá'), ('1507706', 'São Sebastião da Boa Vista'), ('1507755', 'Sapucaia'), ('1507805', 'Senador José Porfírio'),
    ('1507904', 'Soure'), ('1507953', 'Tailândia'), ('1507961', 'Terra Alta'), ('1507979', 'Terra Santa'), ('1508001', 'Tomé-Açu'), ('1508035', 'Tracuateua'), ('1508050', 'Trairão'), ('1508084', 'Tucumã'),
    ('1508100', 'Tucuruí'), ('1508126', 'Ulianópolis'), ('1508159', 'Uruará'), ('1508209', 'Vigia'), ('1508308', 'Viseu'), ('1508357', 'Vitória do Xingu'), ('1508407', 'Xinguara'), ('1600055', 'Serra do Navio'),
    ('1600105', 'Amapá'), ('1600154', 'Pedra Branca do Amapari'), ('1600204', 'Calçoene'), ('1600212', 'Cutias'), ('1600238', 'Ferreira Gomes'), ('1600253', 'Itaubal'), ('1600279', 'Laranjal do Jari'), ('1600303', 'Macapá'),
    ('1600402', 'Mazagão'), ('1600501', 'Oiapoque'), ('1600535', 'Porto Grande'), ('1600550', 'Pracuúba'), ('1600600', 'Santana'), ('1600709', 'Tartarugalzinho'), ('1600808', 'Vitória do Jari'), ('1700251', 'Abreulândia'),
    ('1700301', 'Aguiarnópolis'), ('1700350', 'Aliança do Tocantins'), ('1700400', 'Almas'), ('1700707', 'Alvorada'), ('1701002', 'Ananás'), ('1701051', 'Angico'), ('1701101', 'Aparecida do Rio Negro'), ('1701309', 'Aragominas'),
    ('1701903', 'Araguacema'), ('1702000', 'Araguaçu'), ('1702109', 'Araguaína'), ('1702158', 'Araguanã'), ('1702208', 'Araguatins'), ('1702307', 'Arapoema'), ('1702406', 'Arraias'), ('1702554', 'Augustinópolis'),
    ('1702703', 'Aurora do Tocantins'), ('1702901', 'Axixá do Tocantins'), ('1703008', 'Babaçulândia'), ('1703057', 'Bandeirantes do Tocantins'), ('1703073', 'Barra do Ouro'), ('1703107', 'Barrolândia'), ('1703206', 'Bernardo Sayão'), ('1703305', 'Bom Jesus do Tocantins'),
    ('1703602', 'Brasilândia do Tocantins'), ('1703701', 'Brejinho de Nazaré'), ('1703800', 'Buriti do Tocantins'), ('1703826', 'Cachoeirinha'), ('1703842', 'Campos Lindos'), ('1703867', 'Cariri do Tocantins'), ('1703883', 'Carmolândia'), ('1703891', 'Carrasco Bonito'),
    ('1703909', 'Caseara'), ('1704105', 'Centenário'), ('1704600', 'Chapada de Areia'), ('1705102', 'Chapada da Natividade'), ('1705508', 'Colinas do Tocantins'), ('1705557', 'Combinado'), ('1705607', 'Conceição do Tocantins'), ('1706001', 'Couto Magalhães'),
    ('1706100', 'Cristalândia'), ('1706258', 'Crixás do Tocantins'), ('1706506', 'Darcinópolis'), ('1707009', 'Dianópolis'), ('1707108', 'Divinópolis do Tocantins'), ('1707207', 'Dois Irmãos do Tocantins'), ('1707306', 'Dueré'), ('1707405', 'Esperantina'),
    ('1707553', 'Fátima'), ('1707652', 'Figueirópolis'), ('1707702', 'Filadélfia'), ('1708205', 'Formoso do Araguaia'), ('1708254', 'Tabocão'), ('1708304', 'Goianorte'), ('1709005', 'Goiatins'), ('1709302', 'Guaraí'),
    ('1709500', 'Gurupi'), ('1709807', 'Ipueiras'), ('1710508', 'Itacajá'), ('1710706', 'Itaguatins'), ('1710904', 'Itapiratins'), ('1711100', 'Itaporã do Tocantins'), ('1711506', 'Jaú do Tocantins'), ('1711803', 'Juarina'),
    ('1711902', 'Lagoa da Confusão'), ('1711951', 'Lagoa do Tocantins'), ('1712009', 'Lajeado'), ('1712157', 'Lavandeira'), ('1712405', 'Lizarda'), ('1712454', 'Luzinópolis'), ('1712504', 'Marianópolis do Tocantins'), ('1712702', 'Mateiros'),
    ('1712801', 'Maurilândia do Tocantins'), ('1713205', 'Miracema do Tocantins'), ('1713304', 'Miranorte'), ('1713601', 'Monte do Carmo'), ('1713700', 'Monte Santo do Tocantins'), ('1713809', 'Palmeiras do Tocantins'), ('1713957', 'Muricilândia'), ('1714203', 'Natividade'),
    ('1714302', 'Nazaré'), ('1714880', 'Nova Olinda'), ('1715002', 'Nova Rosalândia'), ('1715101', 'Novo Acordo'), ('1715150', 'Novo Alegre'), ('1715259', 'Novo Jardim'), ('1715507', 'Oliveira de Fátima'), ('1715705', 'Palmeirante'),
    ('1715754', 'Palmeirópolis'), ('1716109', 'Paraíso do Tocantins'), ('1716208', 'Paranã'), ('1716307', 'Pau D''Arco'), ('1716505', 'Pedro Afonso'), ('1716604', 'Peixe'), ('1716653', 'Pequizeiro'), ('1716703', 'Colméia'),
    ('1717008', 'Pindorama do Tocantins'), ('1717206', 'Piraquê'), ('1717503', 'Pium'), ('1717800', 'Ponte Alta do Bom Jesus'), ('1717909', 'Ponte Alta do Tocantins'), ('1718006', 'Porto Alegre do Tocantins'), ('1718204', 'Porto Nacional'), ('1718303', 'Praia Norte'),
    ('1718402', 'Presidente Kennedy'), ('1718451', 'Pugmil'), ('1718501', 'Recursolândia'), ('1718550', 'Riachinho'), ('1718659', 'Rio da Conceição'), ('1718709', 'Rio dos Bois'), ('1718758', 'Rio Sono'), ('1718808', 'Sampaio'),
    ('1718840', 'Sandolândia'), ('1718865', 'Santa Fé do Araguaia'), ('1718881', 'Santa Maria do Tocantins'), ('1718899', 'Santa Rita do Tocantins'), ('1718907', 'Santa Rosa do Tocantins'), ('1719004', 'Santa Tereza do Tocantins'), ('1720002', 'Santa Terezinha do Tocantins'), ('1720101', 'São Bento do Tocantins'),
    ('1720150', 'São Félix do Tocantins'), ('1720200', 'São Miguel do Tocantins'), ('1720259', 'São Salvador do Tocantins'), ('1720309', 'São Sebastião do Tocantins'), ('1720499', 'São Valério'), ('1720655', 'Silvanópolis'), ('1720804', 'Sítio Novo do Tocantins'), ('1720853', 'Sucupira'),
    ('1720903', 'Taguatinga'), ('1720937', 'Taipas do Tocantins'), ('1720978', 'Talismã'), ('1721000', 'Palmas'), ('1721109', 'Tocantínia'), ('1721208', 'Tocantinópolis'), ('1721257', 'Tupirama'), ('1721307', 'Tupiratins'),
    ('1722081', 'Wanderlândia'), ('1722107', 'Xambioá'), ('2100055', 'Açailândia'), ('2100105', 'Afonso Cunha'), ('2100154', 'Água Doce do Maranhão'), ('2100204', 'Alcântara'), ('2100303', 'Aldeias Altas'), ('2100402', 'Altamira do Maranhão'),
    ('2100436', 'Alto Alegre do Maranhão'), ('2100477', 'Alto Alegre do Pindaré'), ('2100501', 'Alto Parnaíba'), ('2100550', 'Amapá do Maranhão'), ('2100600', 'Amarante do Maranhão'), ('2100709', 'Anajatuba'), ('2100808', 'Anapurus'), ('2100832', 'Apicum-Açu'),
    ('2100873', 'Araguanã'), ('2100907', 'Araioses'), ('2100956', 'Arame'), ('2101004', 'Arari'), ('2101103', 'Axixá'), ('2101202', 'Bacabal'), ('2101251', 'Bacabeira'), ('2101301', 'Bacuri'),
    ('2101350', 'Bacurituba'), ('2101400', 'Balsas'), ('2101509', 'Barão de Grajaú'), ('2101608', 'Barra do Corda'), ('2101707', 'Barreirinhas'), ('2101731', 'Belágua'), ('2101772', 'Bela Vista do Maranhão'), ('2101806', 'Benedito Leite'),
    ('2101905', 'Bequimão'), ('2101939', 'Bernardo do Mearim'), ('2101970', 'Boa Vista do Gurupi'), ('2102002', 'Bom Jardim'), ('2102036', 'Bom Jesus das Selvas'), ('2102077', 'Bom Lugar'), ('2102101', 'Brejo'), ('2102150', 'Brejo de Areia'),
    ('2102200', 'Buriti'), ('2102309', 'Buriti Bravo'), ('2102325', 'Buriticupu'), ('2102358', 'Buritirana'), ('2102374', 'Cachoeira Grande'), ('2102408', 'Cajapió'), ('2102507', 'Cajari'), ('2102556', 'Campestre do Maranhão'),
    ('2102606', 'Cândido Mendes'), ('2102705', 'Cantanhede'), ('2102754', 'Capinzal do Norte'), ('2102804', 'Carolina'), ('2102903', 'Carutapera'), ('2103000', 'Caxias'), ('2103109', 'Cedral'), ('2103125', 'Central do Maranhão'),
    ('2103158', 'Centro do Guilherme'), ('2103174', 'Centro Novo do Maranhão'), ('2103208', 'Chapadinha'), ('2103257', 'Cidelândia'), ('2103307', 'Codó'), ('2103406', 'Coelho Neto'), ('2103505', 'Colinas'), ('2103554', 'Conceição do Lago-Açu'),
    ('2103604', 'Coroatá'), ('2103703', 'Cururupu'), ('2103752', 'Davinópolis'), ('2103802', 'Dom Pedro'), ('2103901', 'Duque Bacelar'), ('2104008', 'Esperantinópolis'), ('2104057', 'Estreito'), ('2104073', 'Feira Nova do Maranhão'),
    ('2104081', 'Fernando Falcão'), ('2104099', 'Formosa da Serra Negra'), ('2104107', 'Fortaleza dos Nogueiras'), ('2104206', 'Fortuna'), ('2104305', 'Godofredo Viana'), ('2104404', 'Gonçalves Dias'), ('2104503', 'Governador Archer'), ('2104552', 'Governador Edison Lobão'),
    ('2104602', 'Governador Eugênio Barros'), ('2104628', 'Governador Luiz Rocha'), ('2104651', 'Governador Newton Bello'), ('2104677', 'Governador Nunes Freire'), ('2104701', 'Graça Aranha'), ('2104800', 'Grajaú'), ('2104909', 'Guimarães'), ('2105005', 'Humberto de Campos'),
    ('2105104', 'Icatu'), ('2105153', 'Igarapé do Meio'), ('2105203', 'Igarapé Grande'), ('2105302', 'Imperatriz'), ('2105351', 'Itaipava do Grajaú'), ('2105401', 'Itapecuru Mirim'), ('2105427', 'Itinga do Maranhão'), ('2105450', 'Jatobá'),
    ('2105476', 'Jenipapo dos Vieiras'), ('2105500', 'João Lisboa'), ('2105609', 'Joselândia'), ('2105658', 'Junco do Maranhão'), ('2105708', 'Lago da Pedra'), ('2105807', 'Lago do Junco'), ('2105906', 'Lago Verde'), ('2105922', 'Lagoa do Mato'),
    ('2105948', 'Lago dos Rodrigues'), ('2105963', 'Lagoa Grande do Maranhão'), ('2105989', 'Lajeado Novo'), ('2106003', 'Lima Campos'), ('2106102', 'Loreto'), ('2106201', 'Luís Domingues'), ('2106300', 'Magalhães de Almeida'), ('2106326', 'Maracaçumé'),
    ('2106359', 'Marajá do Sena'), ('2106375', 'Maranhãozinho'), ('2106409', 'Mata Roma'), ('2106508', 'Matinha'), ('2106607', 'Matões'), ('2106631', 'Matões do Norte'), ('2106672', 'Milagres do Maranhão'), ('2106706', 'Mirador'),
    ('2106755', 'Miranda do Norte'), ('2106805', 'Mirinzal'), ('2106904', 'Monção'), ('2107001', 'Montes Altos'), ('2107100', 'Morros'), ('2107209', 'Nina Rodrigues'), ('2107258', 'Nova Colinas'), ('2107308', 'Nova Iorque'),
    ('2107357', 'Nova Olinda do Maranhão'), ('2107407', 'Olho d''Água das Cunhãs'), ('2107456', 'Olinda Nova do Maranhão'), ('2107506', 'Paço do Lumiar'), ('2107605', 'Palmeirândia'), ('2107704', 'Paraibano'), ('2107803', 'Parnarama'), ('2107902', 'Passagem Franca'),
    ('2108009', 'Pastos Bons'), ('2108058', 'Paulino Neves'), ('2108108', 'Paulo Ramos'), ('2108207', 'Pedreiras'), ('2108256', 'Pedro do Rosário'), ('2108306', 'Penalva'), ('2108405', 'Peri Mirim'), ('2108454', 'Peritoró'),
    ('2108504', 'Pindaré-Mirim'), ('2108603', 'Pinheiro'), ('2108702', 'Pio XII'), ('2108801', 'Pirapemas'), ('2108900', 'Poção de Pedras'), ('2109007', 'Porto Franco'), ('2109056', 'Porto Rico do Maranhão'), ('2109106', 'Presidente Dutra'),
    ('2109205', 'Presidente Juscelino'), ('2109239', 'Presidente Médici'), ('2109270', 'Presidente Sarney'), ('2109304', 'Presidente Vargas'), ('2109403', 'Primeira Cruz'), ('2109452', 'Raposa'), ('2109502', 'Riachão'), ('2109551', 'Ribamar Fiquene'),
    ('2109601', 'Rosário'), ('2109700', 'Sambaíba'), ('2109759', 'Santa Filomena do Maranhão'), ('2109809', 'Santa Helena'), ('2109908', 'Santa Inês'), ('2110005', 'Santa Luzia'), ('2110039', 'Santa Luzia do Paruá'), ('2110104', 'Santa Quitéria do Maranhão'),
    ('2110203', 'Santa Rita'), ('2110237', 'Santana do Maranhão'), ('2110278', 'Santo Amaro do Maranhão'), ('2110302', 'Santo Antônio dos Lopes'), ('2110401', 'São Benedito do Rio Preto'), ('2110500', 'São Bento'), ('2110609', 'São Bernardo'), ('2110658', 'São Domingos do Azeitão'),
    ('2110708', 'São Domingos do Maranhão'), ('2110807', 'São Félix de Balsas'), ('2110856', 'São Francisco do Brejão'), ('2110906', 'São Francisco do Maranhão'), ('2111003', 'São João Batista'), ('2111029', 'São João do Carú'), ('2111052', 'São João do Paraíso'), ('2111078', 'São João do Soter'),
    ('2111102', 'São João dos Patos'), ('2111201', 'São José de Ribamar'), ('2111250', 'São José dos Basílios'), ('2111300', 'São Luís'), ('2111409', 'São Luís Gonzaga do Maranhão'), ('2111508', 'São Mateus do Maranhão'), ('2111532', 'São Pedro da Água Branca'), ('2111573', 'São Pedro dos Crentes'),
    ('2111607', 'São Raimundo das Mangabeiras'), ('2111631', 'São Raimundo do Doca Bezerra'), ('2111672', 'São Roberto'), ('2111706', 'São Vicente Ferrer'), ('2111722', 'Satubinha'), ('2111748', 'Senador Alexandre Costa'), ('2111763', 'Senador La Rocque'), ('2111789', 'Serrano do Maranhão'),
    ('2111805', 'Sítio Novo'), ('2111904', 'Sucupira do Norte'), ('2111953', 'Sucupira do Riachão'), ('2112001', 'Tasso Fragoso'), ('2112100', 'Timbiras'), ('2112209', 'Timon'), ('2112233', 'Trizidela do Vale'), ('2112274', 'Tufilândia'),
    ('2112308', 'Tuntum'), ('2112407', 'Turiaçu'), ('2112456', 'Turilândia'), ('2112506', 'Tutóia'), ('2112605', 'Urbano Santos'), ('2112704', 'Vargem Grande'), ('2112803', 'Viana'), ('2112852', 'Vila Nova dos Martírios'),
    ('2112902', 'Vitória do Mearim'), ('2113009', 'Vitorino Freire'), ('2114007', 'Zé Doca'), ('2200053', 'Acauã'), ('2200103', 'Agricolândia'), ('2200202', 'Água Branca'), ('2200251', 'Alagoinha do Piauí'), ('2200277', 'Alegrete do Piauí'),
    ('2200301', 'Alto Longá'), ('2200400', 'Altos'), ('2200459', 'Alvorada do Gurguéia'), ('2200509', 'Amarante'), ('2200608', 'Angical do Piauí'), ('2200707', 'Anísio de Abreu'), ('2200806', 'Antônio Almeida'), ('2200905', 'Aroazes'),
    ('2200954', 'Aroeiras do Itaim'), ('2201002', 'Arraial'), ('2201051', 'Assunção do Piauí'), ('2201101', 'Avelino Lopes'), ('2201150', 'Baixa Grande do Ribeiro'), ('2201176', 'Barra D''Alcântara'), ('2201200', 'Barras'), ('2201309', 'Barreiras do Piauí'),
    ('2201408', 'Barro Duro'), ('2201507', 'Batalha'), ('2201556', 'Bela Vista do Piauí'), ('2201572', 'Belém do Piauí'), ('2201606', 'Beneditinos'), ('2201705', 'Bertolínia'), ('2201739', 'Betânia do Piauí'), ('2201770', 'Boa Hora'),
    ('2201804', 'Bocaina'), ('2201903', 'Bom Jesus'), ('2201919', 'Bom Princípio do Piauí'), ('2201929', 'Bonfim do Piauí'), ('2201945', 'Boqueirão do Piauí'), ('2201960', 'Brasileira'), ('2201988', 'Brejo do Piauí'), ('2202000', 'Buriti dos Lopes'),
    ('2202026', 'Buriti dos Montes'), ('2202059', 'Cabeceiras do Piauí'), ('2202075', 'Cajazeiras do Piauí'), ('2202083', 'Cajueiro da Praia'), ('2202091', 'Caldeirão Grande do Piauí'), ('2202109', 'Campinas do Piauí'), ('2202117', 'Campo Alegre do Fidalgo'), ('2202133', 'Campo Grande do Piauí'),
    ('2202174', 'Campo Largo do Piauí'), ('2202208', 'Campo Maior'), ('2202251', 'Canavieira'), ('2202307', 'Canto do Buriti'), ('2202406', 'Capitão de Campos'), ('2202455', 'Capitão Gervásio Oliveira'), ('2202505', 'Caracol'), ('2202539', 'Caraúbas do Piauí'),
    ('2202554', 'Caridade do Piauí'), ('2202604', 'Castelo do Piauí'), ('2202653', 'Caxingó'), ('2202703', 'Cocal'), ('2202711', 'Cocal de Telha'), ('2202729', 'Cocal dos Alves'), ('2202737', 'Coivaras'), ('2202752', 'Colônia do Gurguéia'),
    ('2202778', 'Colônia do Piauí'), ('2202802', 'Conceição do Canindé'), ('2202851', 'Coronel José Dias'), ('2202901', 'Corrente'), ('2203008', 'Cristalândia do Piauí'), ('2203107', 'Cristino Castro'), ('2203206', 'Curimatá'), ('2203230', 'Currais'),
    ('2203255', 'Curralinhos'), ('2203271', 'Curral Novo do Piauí'), ('2203305', 'Demerval Lobão'), ('2203354', 'Dirceu Arcoverde'), ('2203404', 'Dom Expedito Lopes'), ('2203420', 'Domingos Mourão'), ('2203453', 'Dom Inocêncio'), ('2203503', 'Elesbão Veloso'),
    ('2203602', 'Eliseu Martins'), ('2203701', 'Esperantina'), ('2203750', 'Fartura do Piauí'), ('2203800', 'Flores do Piauí'), ('2203859', 'Floresta do Piauí'), ('2203909', 'Floriano'), ('2204006', 'Francinópolis'), ('2204105', 'Francisco Ayres'),
    ('2204154', 'Francisco Macedo'), ('2204204', 'Francisco Santos'), ('2204303', 'Fronteiras'), ('2204352', 'Geminiano'), ('2204402', 'Gilbués'), ('2204501', 'Guadalupe'), ('2204550', 'Guaribas'), ('2204600', 'Hugo Napoleão'),
    ('2204659', 'Ilha Grande'), ('2204709', 'Inhuma'), ('2204808', 'Ipiranga do Piauí'), ('2204907', 'Isaías Coelho'), ('2205003', 'Itainópolis'), ('2205102', 'Itaueira'), ('2205151', 'Jacobina do Piauí'), ('2205201', 'Jaicós'),
    ('2205250', 'Jardim do Mulato'), ('2205276', 'Jatobá do Piauí'), ('2205300', 'Jerumenha'), ('2205359', 'João Costa'), ('2205409', 'Joaquim Pires'), ('2205458', 'Joca Marques'), ('2205508', 'José de Freitas'), ('2205516', 'Juazeiro do Piauí'),
    ('2205524', 'Júlio Borges'), ('2205532', 'Jurema'), ('2205540', 'Lagoinha do Piauí'), ('2205557', 'Lagoa Alegre'), ('2205565', 'Lagoa do Barro do Piauí'), ('2205573', 'Lagoa de São Francisco'), ('2205581', 'Lagoa do Piauí'), ('2205599', 'Lagoa do Sítio'),
    ('2205607', 'Landri Sales'), ('2205706', 'Luís Correia'), ('2205805', 'Luzilândia'), ('2205854', 'Madeiro'), ('2205904', 'Manoel Emídio'), ('2205953', 'Marcolândia'), ('2206001', 'Marcos Parente'), ('2206050', 'Massapê do Piauí'),
    ('2206100', 'Matias Olímpio'), ('2206209', 'Miguel Alves'), ('2206308', 'Miguel Leão'), ('2206357', 'Milton Brandão'), ('2206407', 'Monsenhor Gil'), ('2206506', 'Monsenhor Hipólito'), ('2206605', 'Monte Alegre do Piauí'), ('2206654', 'Morro Cabeça no Tempo'),
    ('2206670', 'Morro do Chapéu do Piauí'), ('2206696', 'Murici dos Portelas'), ('2206704', 'Nazaré do Piauí'), ('2206720', 'Nazária'), ('2206753', 'Nossa Senhora de Nazaré'), ('2206803', 'Nossa Senhora dos Remédios'), ('2206902', 'Novo Oriente do Piauí'), ('2206951', 'Novo Santo Antônio'),
    ('2207009', 'Oeiras'), ('2207108', 'Olho D''Água do Piauí'), ('2207207', 'Padre Marcos'), ('2207306', 'Paes Landim'), ('2207355', 'Pajeú do Piauí'), ('2207405', 'Palmeira do Piauí'), ('2207504', 'Palmeirais'), ('2207553', 'Paquetá'),
    ('2207603', 'Parnaguá'), ('2207702', 'Parnaíba'), ('2207751', 'Passagem Franca do Piauí'), ('2207777', 'Patos do Piauí'), ('2207793', 'Pau D''Arco do Piauí'), ('2207801', 'Paulistana'), ('2207850', 'Pavussu'), ('2207900', 'Pedro II'),
    ('2207934', 'Pedro Laurentino'), ('2207959', 'Nova Santa Rita'), ('2208007', 'Picos'), ('2208106', 'Pimenteiras'), ('2208205', 'Pio IX'), ('2208304', 'Piracuruca'), ('2208403', 'Piripiri'), ('2208502', 'Porto'),
    ('2208551', 'Porto Alegre do Piauí'), ('2208601', 'Prata do Piauí'), ('2208650', 'Queimada Nova'), ('2208700', 'Redenção do Gurguéia'), ('2208809', 'Regeneração'), ('2208858', 'Riacho Frio'), ('2208874', 'Ribeira do Piauí'), ('2208908', 'Ribeiro Gonçalves'),
    ('2209005', 'Rio Grande do Piauí'), ('2209104', 'Santa Cruz do Piauí'), ('2209153', 'Santa Cruz dos Milagres'), ('2209203', 'Santa Filomena'), ('2209302', 'Santa Luz'), ('2209351', 'Santana do Piauí'), ('2209377', 'Santa Rosa do Piauí'), ('2209401', 'Santo Antônio de Lisboa'),
    ('2209450', 'Santo Antônio dos Milagres'), ('2209500', 'Santo Inácio do Piauí'), ('2209559', 'São Braz do Piauí'), ('2209609', 'São Félix do Piauí'), ('2209658', 'São Francisco de Assis do Piauí'), ('2209708', 'São Francisco do Piauí'), ('2209757', 'São Gonçalo do Gurguéia'), ('2209807', 'São Gonçalo do Piauí'),
    ('2209856', 'São João da Canabrava'), ('2209872', 'São João da Fronteira'), ('2209906', 'São João da Serra'), ('2209955', 'São João da Varjota'), ('2209971', 'São João do Arraial'), ('2210003', 'São João do Piauí'), ('2210052', 'São José do Divino'), ('2210102', 'São José do Peixe'),
    ('2210201', 'São José do Piauí'), ('2210300', 'São Julião'), ('2210359', 'São Lourenço do Piauí'), ('2210375', 'São Luis do Piauí'), ('2210383', 'São Miguel da Baixa Grande'), ('2210391', 'São Miguel do Fidalgo'), ('2210409', 'São Miguel do Tapuio'), ('2210508', 'São Pedro do Piauí'),
    ('2210607', 'São Raimundo Nonato'), ('2210623', 'Sebastião Barros'), ('2210631', 'Sebastião Leal'), ('2210656', 'Sigefredo Pacheco'), ('2210706', 'Simões'), ('2210805', 'Simplício Mendes'), ('2210904', 'Socorro do Piauí'), ('2210938', 'Sussuapara'),
    ('2210953', 'Tamboril do Piauí'), ('2210979', 'Tanque do Piauí'), ('2211001', 'Teresina'), ('2211100', 'União'), ('2211209', 'Uruçuí'), ('2211308', 'Valença do Piauí'), ('2211357', 'Várzea Branca'), ('2211407', 'Várzea Grande'),
    ('2211506', 'Vera Mendes'), ('2211605', 'Vila Nova do Piauí'), ('2211704', 'Wall Ferraz'), ('2300101', 'Abaiara'), ('2300150', 'Acarape'), ('2300200', 'Acaraú'), ('2300309', 'Acopiara'), ('2300408', 'Aiuaba'),
    ('2300507', 'Alcântaras'), ('2300606', 'Altaneira'), ('2300705', 'Alto Santo'), ('2300754', 'Amontada'), ('2300804', 'Antonina do Norte'), ('2300903', 'Apuiarés'), ('2301000', 'Aquiraz'), ('2301109', 'Aracati'),
    ('2301208', 'Aracoiaba'), ('2301257', 'Ararendá'), ('2301307', 'Araripe'), ('2301406', 'Aratuba'), ('2301505', 'Arneiroz'), ('2301604', 'Assaré'), ('2301703', 'Aurora'), ('2301802', 'Baixio'),
    ('2301851', 'Banabuiú'), ('2301901', 'Barbalha'), ('2301950', 'Barreira'), ('2302008', 'Barro'), ('2302057', 'Barroquinha'), ('2302107', 'Baturité'), ('2302206', 'Beberibe'), ('2302305', 'Bela Cruz'),
    ('2302404', 'Boa Viagem'), ('2302503', 'Brejo Santo'), ('2302602', 'Camocim'), ('2302701', 'Campos Sales'), ('2302800', 'Canindé'), ('2302909', 'Capistrano'), ('2303006', 'Caridade'), ('2303105', 'Cariré'),
    ('2303204', 'Caririaçu'), ('2303303', 'Cariús'), ('2303402', 'Carnaubal'), ('2303501', 'Cascavel'), ('2303600', 'Catarina'), ('2303659', 'Catunda'), ('2303709', 'Caucaia'), ('2303808', 'Cedro'),
    ('2303907', 'Chaval'), ('2303931', 'Choró'), ('2303956', 'Chorozinho'), ('2304004', 'Coreaú'), ('2304103', 'Crateús'), ('2304202', 'Crato'), ('2304236', 'Croatá'), ('2304251', 'Cruz'),
    ('2304269', 'Deputado Irapuan Pinheiro'), ('2304277', 'Ereré'), ('2304285', 'Eusébio'), ('2304301', 'Farias Brito'), ('2304350', 'Forquilha'), ('2304400', 'Fortaleza'), ('2304459', 'Fortim'), ('2304509', 'Frecheirinha'),
    ('2304608', 'General Sampaio'), ('2304657', 'Graça'), ('2304707', 'Granja'), ('2304806', 'Granjeiro'), ('2304905', 'Groaíras'), ('2304954', 'Guaiúba'), ('2305001', 'Guaraciaba do Norte'), ('2305100', 'Guaramiranga'),
    ('2305209', 'Hidrolândia'), ('2305233', 'Horizonte'), ('2305266', 'Ibaretama'), ('2305308', 'Ibiapina'), ('2305332', 'Ibicuitinga'), ('2305357', 'Icapuí'), ('2305407', 'Icó'), ('2305506', 'Iguatu'),
    ('2305605', 'Independência'), ('2305654', 'Ipaporanga'), ('2305704', 'Ipaumirim'), ('2305803', 'Ipu'), ('2305902', 'Ipueiras'), ('2306009', 'Iracema'), ('2306108', 'Irauçuba'), ('2306207', 'Itaiçaba'),
    ('2306256', 'Itaitinga'), ('2306306', 'Itapajé'), ('2306405', 'Itapipoca'), ('2306504', 'Itapiúna'), ('2306553', 'Itarema'), ('2306603', 'Itatira'), ('2306702', 'Jaguaretama'), ('2306801', 'Jaguaribara'),
    ('2306900', 'Jaguaribe'), ('2307007', 'Jaguaruana'), ('2307106', 'Jardim'), ('2307205', 'Jati'), ('2307254', 'Jijoca de Jericoacoara'), ('2307304', 'Juazeiro do Norte'), ('2307403', 'Jucás'), ('2307502', 'Lavras da Mangabeira'),
    ('2307601', 'Limoeiro do Norte'), ('2307635', 'Madalena'), ('2307650', 'Maracanaú'), ('2307700', 'Maranguape'), ('2307809', 'Marco'), ('2307908', 'Martinópole'), ('2308005', 'Massapê'), ('2308104', 'Mauriti'),
    ('2308203', 'Meruoca'), ('2308302', 'Milagres'), ('2308351', 'Milhã'), ('2308377', 'Miraíma'), ('2308401', 'Missão Velha'), ('2308500', 'Mombaça'), ('2308609', 'Monsenhor Tabosa'), ('2308708', 'Morada Nova'),
    ('2308807', 'Moraújo'), ('2308906', 'Morrinhos'), ('2309003', 'Mucambo'), ('2309102', 'Mulungu'), ('2309201', 'Nova Olinda'), ('2309300', 'Nova Russas'), ('2309409', 'Novo Oriente'), ('2309458', 'Ocara'),
    ('2309508', 'Orós'), ('2309607', 'Pacajus'), ('2309706', 'Pacatuba'), ('2309805', 'Pacoti'), ('2309904', 'Pacujá'), ('2310001', 'Palhano'), ('2310100', 'Palmácia'), ('2310209', 'Paracuru'),
    ('2310258', 'Paraipaba'), ('2310308', 'Parambu'), ('2310407', 'Paramoti'), ('2310506', 'Pedra Branca'), ('2310605', 'Penaforte'), ('2310704', 'Pentecoste'), ('2310803', 'Pereiro'), ('2310852', 'Pindoretama'),
    ('2310902', 'Piquet Carneiro'), ('2310951', 'Pires Ferreira'), ('2311009', 'Poranga'), ('2311108', 'Porteiras'), ('2311207', 'Potengi'), ('2311231', 'Potiretama'), ('2311264', 'Quiterianópolis'), ('2311306', 'Quixadá'),
    ('2311355', 'Quixelô'), ('2311405', 'Quixeramobim'), ('2311504', 'Quixeré'), ('2311603', 'Redenção'), ('2311702', 'Reriutaba'), ('2311801', 'Russas'), ('2311900', 'Saboeiro'), ('2311959', 'Salitre'),
    ('2312007', 'Santana do Acaraú'), ('2312106', 'Santana do Cariri'), ('2312205', 'Santa Quitéria'), ('2312304', 'São Benedito'), ('2312403', 'São Gonçalo do Amarante'), ('2312502', 'São João do Jaguaribe'), ('2312601', 'São Luís do Curu'), ('2312700', 'Senador Pompeu'),
    ('2312809', 'Senador Sá'), ('2312908', 'Sobral'), ('2313005', 'Solonópole'), ('2313104', 'Tabuleiro do Norte'), ('2313203', 'Tamboril'), ('2313252', 'Tarrafas'), ('2313302', 'Tauá'), ('2313351', 'Tejuçuoca'),
    ('2313401', 'Tianguá'), ('2313500', 'Trairi'), ('2313559', 'Tururu'), ('2313609', 'Ubajara'), ('2313708', 'Umari'), ('2313757', 'Umirim'), ('2313807', 'Uruburetama'), ('2313906', 'Uruoca'),
    ('2313955', 'Varjota'), ('2314003', 'Várzea Alegre'), ('2314102', 'Viçosa do Ceará'), ('2400109', 'Acari'), ('2400208', 'Assú'), ('2400307', 'Afonso Bezerra'), ('2400406', 'Água Nova'), ('2400505', 'Alexandria'),
    ('2400604', 'Almino Afonso'), ('2400703', 'Alto do Rodrigues'), ('2400802', 'Angicos'), ('2400901', 'Antônio Martins'), ('2401008', 'Apodi'), ('2401107', 'Areia Branca'), ('2401206', 'Arez'), ('2401305', 'Campo Grande'),
    ('2401404', 'Baía Formosa'), ('2401453', 'Baraúna'), ('2401503', 'Barcelona'), ('2401602', 'Bento Fernandes'), ('2401651', 'Bodó'), ('2401701', 'Bom Jesus'), ('2401800', 'Brejinho'), ('2401859', 'Caiçara do Norte'),
    ('2401909', 'Caiçara do Rio do Vento'), ('2402006', 'Caicó'), ('2402105', 'Campo Redondo'), ('2402204', 'Canguaretama'), ('2402303', 'Caraúbas'), ('2402402', 'Carnaúba dos Dantas'), ('2402501', 'Carnaubais'), ('2402600', 'Ceará-Mirim'),
    ('2402709', 'Cerro Corá'), ('2402808', 'Coronel Ezequiel'), ('2402907', 'Coronel João Pessoa'), ('2403004', 'Cruzeta'), ('2403103', 'Currais Novos'), ('2403202', 'Doutor Severiano'), ('2403251', 'Parnamirim'), ('2403301', 'Encanto'),
    ('2403400', 'Equador'), ('2403509', 'Espírito Santo'), ('2403608', 'Extremoz'), ('2403707', 'Felipe Guerra'), ('2403756', 'Fernando Pedroza'), ('2403806', 'Florânia'), ('2403905', 'Francisco Dantas'), ('2404002', 'Frutuoso Gomes'),
    ('2404101', 'Galinhos'), ('2404200', 'Goianinha'), ('2404309', 'Governador Dix-Sept Rosado'), ('2404408', 'Grossos'), ('2404507', 'Guamaré'), ('2404606', 'Ielmo Marinho'), ('2404705', 'Ipanguaçu'), ('2404804', 'Ipueira'),
    ('2404853', 'Itajá'), ('2404903', 'Itaú'), ('2405009', 'Jaçanã'), ('2405108', 'Jandaíra'), ('2405207', 'Janduís'), ('2405306', 'Januário Cicco'), ('2405405', 'Japi'), ('2405504', 'Jardim de Angicos'),
    ('2405603', 'Jardim de Piranhas'), ('2405702', 'Jardim do Seridó'), ('2405801', 'João Câmara'), ('2405900', 'João Dias'), ('2406007', 'José da Penha'), ('2406106', 'Jucurutu'), ('2406155', 'Jundiá'), ('2406205', 'Lagoa d''Anta'),
    ('2406304', 'Lagoa de Pedras'), ('2406403', 'Lagoa de Velhos'), ('2406502', 'Lagoa Nova'), ('2406601', 'Lagoa Salgada'), ('2406700', 'Lajes'), ('2406809', 'Lajes Pintadas'), ('2406908', 'Lucrécia'), ('2407005', 'Luís Gomes'),
    ('2407104', 'Macaíba'), ('2407203', 'Macau'), ('2407252', 'Major Sales'), ('2407302', 'Marcelino Vieira'), ('2407401', 'Martins'), ('2407500', 'Maxaranguape'), ('2407609', 'Messias Targino'), ('2407708', 'Montanhas'),
    ('2407807', 'Monte Alegre'), ('2407906', 'Monte das Gameleiras'), ('2408003', 'Mossoró'), ('2408102', 'Natal'), ('2408201', 'Nísia Floresta'), ('2408300', 'Nova Cruz'), ('2408409', 'Olho d''Água do Borges'), ('2408508', 'Ouro Branco'),
    ('2408607', 'Paraná'), ('2408706', 'Paraú'), ('2408805', 'Parazinho'), ('2408904', 'Parelhas'), ('2408953', 'Rio do Fogo'), ('2409100', 'Passa e Fica'), ('2409209', 'Passagem'), ('2409308', 'Patu'),
    ('2409332', 'Santa Maria'), ('2409407', 'Pau dos Ferros'), ('2409506', 'Pedra Grande'), ('2409605', 'Pedra Preta'), ('2409704', 'Pedro Avelino'), ('2409803', 'Pedro Velho'), ('2409902', 'Pendências'), ('2410009', 'Pilões'),
    ('2410108', 'Poço Branco'), ('2410207', 'Portalegre'), ('2410256', 'Porto do Mangue'), ('2410306', 'Serra Caiada'), ('2410405', 'Pureza'), ('2410504', 'Rafael Fernandes'), ('2410603', 'Rafael Godeiro'), ('2410702', 'Riacho da Cruz'),
    ('2410801', 'Riacho de Santana'), ('2410900', 'Riachuelo'), ('2411007', 'Rodolfo Fernandes'), ('2411056', 'Tibau'), ('2411106', 'Ruy Barbosa'), ('2411205', 'Santa Cruz'), ('2411403', 'Santana do Matos'), ('2411429', 'Santana do Seridó'),
    ('2411502', 'Santo Antônio'), ('2411601', 'São Bento do Norte'), ('2411700', 'São Bento do Trairí'), ('2411809', 'São Fernando'), ('2411908', 'São Francisco do Oeste'), ('2412005', 'São Gonçalo do Amarante'), ('2412104', 'São João do Sabugi'), ('2412203', 'São José de Mipibu'),
    ('2412302', 'São José do Campestre'), ('2412401', 'São José do Seridó'), ('2412500', 'São Miguel'), ('2412559', 'São Miguel do Gostoso'), ('2412609', 'São Paulo do Potengi'), ('2412708', 'São Pedro'), ('2412807', 'São Rafael'), ('2412906', 'São Tomé'),
    ('2413003', 'São Vicente'), ('2413102', 'Senador Elói de Souza'), ('2413201', 'Senador Georgino Avelino'), ('2413300', 'Serra de São Bento'), ('2413359', 'Serra do Mel'), ('2413409', 'Serra Negra do Norte'), ('2413508', 'Serrinha'), ('2413557', 'Serrinha dos Pintos'),
    ('2413607', 'Severiano Melo'), ('2413706', 'Sítio Novo'), ('2413805', 'Taboleiro Grande'), ('2413904', 'Taipu'), ('2414001', 'Tangará'), ('2414100', 'Tenente Ananias'), ('2414159', 'Tenente Laurentino Cruz'), ('2414209', 'Tibau do Sul'),
    ('2414308', 'Timbaúba dos Batistas'), ('2414407', 'Touros'), ('2414456', 'Triunfo Potiguar'), ('2414506', 'Umarizal'), ('2414605', 'Upanema'), ('2414704', 'Várzea'), ('2414753', 'Venha-Ver'), ('2414803', 'Vera Cruz'),
    ('2414902', 'Viçosa'), ('2415008', 'Vila Flor'), ('2500106', 'Água Branca'), ('2500205', 'Aguiar'), ('2500304', 'Alagoa Grande'), ('2500403', 'Alagoa Nova'), ('2500502', 'Alagoinha'), ('2500536', 'Alcantil'),
    ('2500577', 'Algodão de Jandaíra'), ('2500601', 'Alhandra'), ('2500700', 'São João do Rio do Peixe'), ('2500734', 'Amparo'), ('2500775', 'Aparecida'), ('2500809', 'Araçagi'), ('2500908', 'Arara'), ('2501005', 'Araruna'),
    ('2501104', 'Areia'), ('2501153', 'Areia de Baraúnas'), ('2501203', 'Areial'), ('2501302', 'Aroeiras'), ('2501351', 'Assunção'), ('2501401', 'Baía da Traição'), ('2501500', 'Bananeiras'), ('2501534', 'Baraúna'),
    ('2501575', 'Barra de Santana'), ('2501609', 'Barra de Santa Rosa'), ('2501708', 'Barra de São Miguel'), ('2501807', 'Bayeux'), ('2501906', 'Belém'), ('2502003', 'Belém do Brejo do Cruz'), ('2502052', 'Bernardino Batista'), ('2502102', 'Boa Ventura'),
    ('2502151', 'Boa Vista'), ('2502201', 'Bom Jesus'), ('2502300', 'Bom Sucesso'), ('2502409', 'Bonito de Santa Fé'), ('2502508', 'Boqueirão'), ('2502607', 'Igaracy'), ('2502706', 'Borborema'), ('2502805', 'Brejo do Cruz'),
    ('2502904', 'Brejo dos Santos'), ('2503001', 'Caaporã'), ('2503100', 'Cabaceiras'), ('2503209', 'Cabedelo'), ('2503308', 'Cachoeira dos Índios'), ('2503407', 'Cacimba de Areia'), ('2503506', 'Cacimba de Dentro'), ('2503555', 'Cacimbas'),
    ('2503605', 'Caiçara'), ('2503704', 'Cajazeiras'), ('2503753', 'Cajazeirinhas'), ('2503803', 'Caldas Brandão'), ('2503902', 'Camalaú'), ('2504009', 'Campina Grande'), ('2504033', 'Capim'), ('2504074', 'Caraúbas'),
    ('2504108', 'Carrapateira'), ('2504157', 'Casserengue'), ('2504207', 'Catingueira'), ('2504306', 'Catolé do Rocha'), ('2504355', 'Caturité'), ('2504405', 'Conceição'), ('2504504', 'Condado'), ('2504603', 'Conde'),
    ('2504702', 'Congo'), ('2504801', 'Coremas'), ('2504850', 'Coxixola'), ('2504900', 'Cruz do Espírito Santo'), ('2505006', 'Cubati'), ('2505105', 'Cuité'), ('2505204', 'Cuitegi'), ('2505238', 'Cuité de Mamanguape'),
    ('2505279', 'Curral de Cima'), ('2505303', 'Curral Velho'), ('2505352', 'Damião'), ('2505402', 'Desterro'), ('2505501', 'Vista Serrana'), ('2505600', 'Diamante'), ('2505709', 'Dona Inês'), ('2505808', 'Duas Estradas'),
    ('2505907', 'Emas'), ('2506004', 'Esperança'), ('2506103', 'Fagundes'), ('2506202', 'Frei Martinho'), ('2506251', 'Gado Bravo'), ('2506301', 'Guarabira'), ('2506400', 'Gurinhém'), ('2506509', 'Gurjão'),
    ('2506608', 'Ibiara'), ('2506707', 'Imaculada'), ('2506806', 'Ingá'), ('2506905', 'Itabaiana'), ('2507002', 'Itaporanga'), ('2507101', 'Itapororoca'), ('2507200', 'Itatuba'), ('2507309', 'Jacaraú'),
    ('2507408', 'Jericó'), ('2507507', 'João Pessoa'), ('2507606', 'Juarez Távora'), ('2507705', 'Juazeirinho'), ('2507804', 'Junco do Seridó'), ('2507903', 'Juripiranga'), ('2508000', 'Juru'), ('2508109', 'Lagoa'),
    ('2508208', 'Lagoa de Dentro'), ('2508307', 'Lagoa Seca'), ('2508406', 'Lastro'), ('2508505', 'Livramento'), ('2508554', 'Logradouro'), ('2508604', 'Lucena'), ('2508703', 'Mãe d''Água'), ('2508802', 'Malta'),
    ('2508901', 'Mamanguape'), ('2509008', 'Manaíra'), ('2509057', 'Marcação'), ('2509107', 'Mari'), ('2509156', 'Marizópolis'), ('2509206', 'Massaranduba'), ('2509305', 'Mataraca'), ('2509339', 'Matinhas'),
    ('2509370', 'Mato Grosso'), ('2509396', 'Maturéia'), ('2509404', 'Mogeiro'), ('2509503', 'Montadas'), ('2509602', 'Monte Horebe'), ('2509701', 'Monteiro'), ('2509800', 'Mulungu'), ('2509909', 'Natuba'),
    ('2510006', 'Nazarezinho'), ('2510105', 'Nova Floresta'), ('2510204', 'Nova Olinda'), ('2510303', 'Nova Palmeira'), ('2510402', 'Olho d''Água'), ('2510501', 'Olivedos'), ('2510600', 'Ouro Velho'), ('2510659', 'Parari'),
    ('2510709', 'Passagem'), ('2510808', 'Patos'), ('2510907', 'Paulista'), ('2511004', 'Pedra Branca'), ('2511103', 'Pedra Lavrada'), ('2511202', 'Pedras de Fogo'), ('2511301', 'Piancó'), ('2511400', 'Picuí'),
    ('2511509', 'Pilar'), ('2511608', 'Pilões'), ('2511707', 'Pilõezinhos'), ('2511806', 'Pirpirituba'), ('2511905', 'Pitimbu'), ('2512002', 'Pocinhos'), ('2512036', 'Poço Dantas'), ('2512077', 'Poço de José de Moura'),
    ('2512101', 'Pombal'), ('2512200', 'Prata'), ('2512309', 'Princesa Isabel'), ('2512408', 'Puxinanã'), ('2512507', 'Queimadas'), ('2512606', 'Quixaba'), ('2512705', 'Remígio'), ('2512721', 'Pedro Régis'),
    ('2512747', 'Riachão'), ('2512754', 'Riachão do Bacamarte'), ('2512762', 'Riachão do Poço'), ('2512788', 'Riacho de Santo Antônio'), ('2512804', 'Riacho dos Cavalos'), ('2512903', 'Rio Tinto'), ('2513000', 'Salgadinho'), ('2513109', 'Salgado de São Félix'),
    ('2513158', 'Santa Cecília'), ('2513208', 'Santa Cruz'), ('2513307', 'Santa Helena'), ('2513356', 'Santa Inês'), ('2513406', 'Santa Luzia'), ('2513505', 'Santana de Mangueira'), ('2513604', 'Santana dos Garrotes'), ('2513653', 'Joca Claudino'),
    ('2513703', 'Santa Rita'), ('2513802', 'Santa Teresinha'), ('2513851', 'Santo André'), ('2513901', 'São Bento'), ('2513927', 'São Bentinho'), ('2513943', 'São Domingos do Cariri'), ('2513968', 'São Domingos'), ('2513984', 'São Francisco'),
    ('2514008', 'São João do Cariri'), ('2514107', 'São João do Tigre'), ('2514206', 'São José da Lagoa Tapada'), ('2514305', 'São José de Caiana'), ('2514404', 'São José de Espinharas'), ('2514453', 'São José dos Ramos'), ('2514503', 'São José de Piranhas'), ('2514552', 'São José de Princesa'),
    ('2514602', 'São José do Bonfim'), ('2514651', 'São José do Brejo do Cruz'), ('2514701', 'São José do Sabugi'), ('2514800', 'São José dos Cordeiros'), ('2514909', 'São Mamede'), ('2515005', 'São Miguel de Taipu'), ('2515104', 'São Sebastião de Lagoa de Roça'), ('2515203', 'São Sebastião do Umbuzeiro'),
    ('2515302', 'Sapé'), ('2515401', 'São Vicente do Seridó'), ('2515500', 'Serra Branca'), ('2515609', 'Serra da Raiz'), ('2515708', 'Serra Grande'), ('2515807', 'Serra Redonda'), ('2515906', 'Serraria'), ('2515930', 'Sertãozinho'),
    ('2515971', 'Sobrado'), ('2516003', 'Solânea'), ('2516102', 'Soledade'), ('2516151', 'Sossêgo'), ('2516201', 'Sousa'), ('2516300', 'Sumé'), ('2516409', 'Tacima'), ('2516508', 'Taperoá'),
    ('2516607', 'Tavares'), ('2516706', 'Teixeira'), ('2516755', 'Tenório'), ('2516805', 'Triunfo'), ('2516904', 'Uiraúna'), ('2517001', 'Umbuzeiro'), ('2517100', 'Várzea'), ('2517209', 'Vieirópolis'),
    ('2517407', 'Zabelê'), ('2600054', 'Abreu e Lima'), ('2600104', 'Afogados da Ingazeira'), ('2600203', 'Afrânio'), ('2600302', 'Agrestina'), ('2600401', 'Água Preta'), ('2600500', 'Águas Belas'), ('2600609', 'Alagoinha'),
    ('2600708', 'Aliança'), ('2600807', 'Altinho'), ('2600906', 'Amaraji'), ('2601003', 'Angelim'), ('2601052', 'Araçoiaba'), ('2601102', 'Araripina'), ('2601201', 'Arcoverde'), ('2601300', 'Barra de Guabiraba'),
    ('2601409', 'Barreiros'), ('2601508', 'Belém de Maria'), ('2601607', 'Belém do São Francisco'), ('2601706', 'Belo Jardim'), ('2601805', 'Betânia'), ('2601904', 'Bezerros'), ('2602001', 'Bodocó'), ('2602100', 'Bom Conselho'),
    ('2602209', 'Bom Jardim'), ('2602308', 'Bonito'), ('2602407', 'Brejão'), ('2602506', 'Brejinho'), ('2602605', 'Brejo da Madre de Deus'), ('2602704', 'Buenos Aires'), ('2602803', 'Buíque'), ('2602902', 'Cabo de Santo Agostinho'),
    ('2603009', 'Cabrobó'), ('2603108', 'Cachoeirinha'), ('2603207', 'Caetés'), ('2603306', 'Calçado'), ('2603405', 'Calumbi'), ('2603454', 'Camaragibe'), ('2603504', 'Camocim de São Félix'), ('2603603', 'Camutanga'),
    ('2603702', 'Canhotinho'), ('2603801', 'Capoeiras'), ('2603900', 'Carnaíba'), ('2603926', 'Carnaubeira da Penha'), ('2604007', 'Carpina'), ('2604106', 'Caruaru'), ('2604155', 'Casinhas'), ('2604205', 'Catende'),
    ('2604304', 'Cedro'), ('2604403', 'Chã de Alegria'), ('2604502', 'Chã Grande'), ('2604601', 'Condado'), ('2604700', 'Correntes'), ('2604809', 'Cortês'), ('2604908', 'Cumaru'), ('2605004', 'Cupira'),
    ('2605103', 'Custódia'), ('2605152', 'Dormentes'), ('2605202', 'Escada'), ('2605301', 'Exu'), ('2605400', 'Feira Nova'), ('2605459', 'Fernando de Noronha'), ('2605509', 'Ferreiros'), ('2605608', 'Flores'),
    ('2605707', 'Floresta'), ('2605806', 'Frei Miguelinho'), ('2605905', 'Gameleira'), ('2606002', 'Garanhuns'), ('2606101', 'Glória do Goitá'), ('2606200', 'Goiana'), ('2606309', 'Granito'), ('2606408', 'Gravatá'),
    ('2606507', 'Iati'), ('2606606', 'Ibimirim'), ('2606705', 'Ibirajuba'), ('2606804', 'Igarassu'), ('2606903', 'Iguaracy'), ('2607000', 'Inajá'), ('2607109', 'Ingazeira'), ('2607208', 'Ipojuca'),
    ('2607307', 'Ipubi'), ('2607406', 'Itacuruba'), ('2607505', 'Itaíba'), ('2607604', 'Ilha de Itamaracá'), ('2607653', 'Itambé'), ('2607703', 'Itapetim'), ('2607752', 'Itapissuma'), ('2607802', 'Itaquitinga'),
    ('2607901', 'Jaboatão dos Guararapes'), ('2607950', 'Jaqueira'), ('2608008', 'Jataúba'), ('2608057', 'Jatobá'), ('2608107', 'João Alfredo'), ('2608206', 'Joaquim Nabuco'), ('2608255', 'Jucati'), ('2608305', 'Jupi'),
    ('2608404', 'Jurema'), ('2608453', 'Lagoa do Carro'), ('2608503', 'Lagoa de Itaenga'), ('2608602', 'Lagoa do Ouro'), ('2608701', 'Lagoa dos Gatos'), ('2608750', 'Lagoa Grande'), ('2608800', 'Lajedo'), ('2608909', 'Limoeiro'),
    ('2609006', 'Macaparana'), ('2609105', 'Machados'), ('2609154', 'Manari'), ('2609204', 'Maraial'), ('2609303', 'Mirandiba'), ('2609402', 'Moreno'), ('2609501', 'Nazaré da Mata'), ('2609600', 'Olinda'),
    ('2609709', 'Orobó'), ('2609808', 'Orocó'), ('2609907', 'Ouricuri'), ('2610004', 'Palmares'), ('2610103', 'Palmeirina'), ('2610202', 'Panelas'), ('2610301', 'Paranatama'), ('2610400', 'Parnamirim'),
    ('2610509', 'Passira'), ('2610608', 'Paudalho'), ('2610707', 'Paulista'), ('2610806', 'Pedra'), ('2610905', 'Pesqueira'), ('2611002', 'Petrolândia'), ('2611101', 'Petrolina'), ('2611200', 'Poção'),
    ('2611309', 'Pombos'), ('2611408', 'Primavera'), ('2611507', 'Quipapá'), ('2611533', 'Quixaba'), ('2611606', 'Recife'), ('2611705', 'Riacho das Almas'), ('2611804', 'Ribeirão'), ('2611903', 'Rio Formoso'),
    ('2612000', 'Sairé'), ('2612109', 'Salgadinho'), ('2612208', 'Salgueiro'), ('2612307', 'Saloá'), ('2612406', 'Sanharó'), ('2612455', 'Santa Cruz'), ('2612471', 'Santa Cruz da Baixa Verde'), ('2612505', 'Santa Cruz do Capibaribe'),
    ('2612554', 'Santa Filomena'), ('2612604', 'Santa Maria da Boa Vista'), ('2612703', 'Santa Maria do Cambucá'), ('2612802', 'Santa Terezinha'), ('2612901', 'São Benedito do Sul'), ('2613008', 'São Bento do Una'), ('2613107', 'São Caitano'), ('2613206', 'São João'),
    ('2613305', 'São Joaquim do Monte'), ('2613404', 'São José da Coroa Grande'), ('2613503', 'São José do Belmonte'), ('2613602', 'São José do Egito'), ('2613701', 'São Lourenço da Mata'), ('2613800', 'São Vicente Férrer'), ('2613909', 'Serra Talhada'), ('2614006', 'Serrita'),
    ('2614105', 'Sertânia'), ('2614204', 'Sirinhaém'), ('2614303', 'Moreilândia'), ('2614402', 'Solidão'), ('2614501', 'Surubim'), ('2614600', 'Tabira'), ('2614709', 'Tacaimbó'), ('2614808', 'Tacaratu'),
    ('2614857', 'Tamandaré'), ('2615003', 'Taquaritinga do Norte'), ('2615102', 'Terezinha'), ('2615201', 'Terra Nova'), ('2615300', 'Timbaúba'), ('2615409', 'Toritama'), ('2615508', 'Tracunhaém'), ('2615607', 'Trindade'),
    ('2615706', 'Triunfo'), ('2615805', 'Tupanatinga'), ('2615904', 'Tuparetama'), ('2616001', 'Venturosa'), ('2616100', 'Verdejante'), ('2616183', 'Vertente do Lério'), ('2616209', 'Vertentes'), ('2616308', 'Vicência'),
    ('2616407', 'Vitória de Santo Antão'), ('2616506', 'Xexéu'), ('2700102', 'Água Branca'), ('2700201', 'Anadia'), ('2700300', 'Arapiraca'), ('2700409', 'Atalaia'), ('2700508', 'Barra de Santo Antônio'), ('2700607', 'Barra de São Miguel'),
    ('2700706', 'Batalha'), ('2700805', 'Belém'), ('2700904', 'Belo Monte'), ('2701001', 'Boca da Mata'), ('2701100', 'Branquinha'), ('2701209', 'Cacimbinhas'), ('2701308', 'Cajueiro'), ('2701357', 'Campestre'),
    ('2701407', 'Campo Alegre'), ('2701506', 'Campo Grande'), ('2701605', 'Canapi'), ('2701704', 'Capela'), ('2701803', 'Carneiros'), ('2701902', 'Chã Preta'), ('2702009', 'Coité do Nóia'), ('2702108', 'Colônia Leopoldina'),
    ('2702207', 'Coqueiro Seco'), ('2702306', 'Coruripe'), ('2702355', 'Craíbas'), ('2702405', 'Delmiro Gouveia'), ('2702504', 'Dois Riachos'), ('2702553', 'Estrela de Alagoas'), ('2702603', 'Feira Grande'), ('2702702', 'Feliz Deserto'),
    ('2702801', 'Flexeiras'), ('2702900', 'Girau do Ponciano'), ('2703007', 'Ibateguara'), ('2703106', 'Igaci'), ('2703205', 'Igreja Nova'), ('2703304', 'Inhapi'), ('2703403', 'Jacaré dos Homens'), ('2703502', 'Jacuípe'),
    ('2703601', 'Japaratinga'), ('2703700', 'Jaramataia'), ('2703759', 'Jequiá da Praia'), ('2703809', 'Joaquim Gomes'), ('2703908', 'Jundiá'), ('2704005', 'Junqueiro'), ('2704104', 'Lagoa da Canoa'), ('2704203', 'Limoeiro de Anadia'),
    ('2704302', 'Maceió'), ('2704401', 'Major Isidoro'), ('2704500', 'Maragogi'), ('2704609', 'Maravilha'), ('2704708', 'Marechal Deodoro'), ('2704807', 'Maribondo'), ('2704906', 'Mar Vermelho'), ('2705002', 'Mata Grande'),
    ('2705101', 'Matriz de Camaragibe'), ('2705200', 'Messias'), ('2705309', 'Minador do Negrão'), ('2705408', 'Monteirópolis'), ('2705507', 'Murici'), ('2705606', 'Novo Lino'), ('2705705', 'Olho d''Água das Flores'), ('2705804', 'Olho d''Água do Casado'),
    ('2705903', 'Olho d''Água Grande'), ('2706000', 'Olivença'), ('2706109', 'Ouro Branco'), ('2706208', 'Palestina'), ('2706307', 'Palmeira dos Índios'), ('2706406', 'Pão de Açúcar'), ('2706422', 'Pariconha'), ('2706448', 'Paripueira'),
    ('2706505', 'Passo de Camaragibe'), ('2706604', 'Paulo Jacinto'), ('2706703', 'Penedo'), ('2706802', 'Piaçabuçu'), ('2706901', 'Pilar'), ('2707008', 'Pindoba'), ('2707107', 'Piranhas'), ('2707206', 'Poço das Trincheiras'),
    ('2707305', 'Porto Calvo'), ('2707404', 'Porto de Pedras'), ('2707503', 'Porto Real do Colégio'), ('2707602', 'Quebrangulo'), ('2707701', 'Rio Largo'), ('2707800', 'Roteiro'), ('2707909', 'Santa Luzia do Norte'), ('2708006', 'Santana do Ipanema'),
    ('2708105', 'Santana do Mundaú'), ('2708204', 'São Brás'), ('2708303', 'São José da Laje'), ('2708402', 'São José da Tapera'), ('2708501', 'São Luís do Quitunde'), ('2708600', 'São Miguel dos Campos'), ('2708709', 'São Miguel dos Milagres'), ('2708808', 'São Sebastião'),
    ('2708907', 'Satuba'), ('2708956', 'Senador Rui Palmeira'), ('2709004', 'Tanque d''Arca'), ('2709103', 'Taquarana'), ('2709152', 'Teotônio Vilela'), ('2709202', 'Traipu'), ('2709301', 'União dos Palmares'), ('2709400', 'Viçosa'),
    ('2800100', 'Amparo do São Francisco'), ('2800209', 'Aquidabã'), ('2800308', 'Aracaju'), ('2800407', 'Arauá'), ('2800506', 'Areia Branca'), ('2800605', 'Barra dos Coqueiros'), ('2800670', 'Boquim'), ('2800704', 'Brejo Grande'),
    ('2801009', 'Campo do Brito'), ('2801108', 'Canhoba'), ('2801207', 'Canindé de São Francisco'), ('2801306', 'Capela'), ('2801405', 'Carira'), ('2801504', 'Carmópolis'), ('2801603', 'Cedro de São João'), ('2801702', 'Cristinápolis'),
    ('2801900', 'Cumbe'), ('2802007', 'Divina Pastora'), ('2802106', 'Estância'), ('2802205', 'Feira Nova'), ('2802304', 'Frei Paulo'), ('2802403', 'Gararu'), ('2802502', 'General Maynard'), ('2802601', 'Graccho Cardoso'),
    ('2802700', 'Ilha das Flores'), ('2802809', 'Indiaroba'), ('2802908', 'Itabaiana'), ('2803005', 'Itabaianinha'), ('2803104', 'Itabi'), ('2803203', 'Itaporanga d''Ajuda'), ('2803302', 'Japaratuba'), ('2803401', 'Japoatã'),
    ('2803500', 'Lagarto'), ('2803609', 'Laranjeiras'), ('2803708', 'Macambira'), ('2803807', 'Malhada dos Bois'), ('2803906', 'Malhador'), ('2804003', 'Maruim'), ('2804102', 'Moita Bonita'), ('2804201', 'Monte Alegre de Sergipe'),
    ('2804300', 'Muribeca'), ('2804409', 'Neópolis'), ('2804458', 'Nossa Senhora Aparecida'), ('2804508', 'Nossa Senhora da Glória'), ('2804607', 'Nossa Senhora das Dores'), ('2804706', 'Nossa Senhora de Lourdes'), ('2804805', 'Nossa Senhora do Socorro'), ('2804904', 'Pacatuba'),
    ('2805000', 'Pedra Mole'), ('2805109', 'Pedrinhas'), ('2805208', 'Pinhão'), ('2805307', 'Pirambu'), ('2805406', 'Poço Redondo'), ('2805505', 'Poço Verde'), ('2805604', 'Porto da Folha'), ('2805703', 'Propriá'),
    ('2805802', 'Riachão do Dantas'), ('2805901', 'Riachuelo'), ('2806008', 'Ribeirópolis'), ('2806107', 'Rosário do Catete'), ('2806206', 'Salgado'), ('2806305', 'Santa Luzia do Itanhy'), ('2806404', 'Santana do São Francisco'), ('2806503', 'Santa Rosa de Lima'),
    ('2806602', 'Santo Amaro das Brotas'), ('2806701', 'São Cristóvão'), ('2806800', 'São Domingos'), ('2806909', 'São Francisco'), ('2807006', 'São Miguel do Aleixo'), ('2807105', 'Simão Dias'), ('2807204', 'Siriri'), ('2807303', 'Telha'),
    ('2807402', 'Tobias Barreto'), ('2807501', 'Tomar do Geru'), ('2807600', 'Umbaúba'), ('2900108', 'Abaíra'), ('2900207', 'Abaré'), ('2900306', 'Acajutiba'), ('2900355', 'Adustina'), ('2900405', 'Água Fria'),
    ('2900504', 'Érico Cardoso'), ('2900603', 'Aiquara'), ('2900702', 'Alagoinhas'), ('2900801', 'Alcobaça'), ('2900900', 'Almadina'), ('2901007', 'Amargosa'), ('2901106', 'Amélia Rodrigues'), ('2901155', 'América Dourada'),
    ('2901205', 'Anagé'), ('2901304', 'Andaraí'), ('2901353', 'Andorinha'), ('2901403', 'Angical'), ('2901502', 'Anguera'), ('2901601', 'Antas'), ('2901700', 'Antônio Cardoso'), ('2901809', 'Antônio Gonçalves'),
    ('2901908', 'Aporá'), ('2901957', 'Apuarema'), ('2902005', 'Aracatu'), ('2902054', 'Araçás'), ('2902104', 'Araci'), ('2902203', 'Aramari'), ('2902252', 'Arataca'), ('2902302', 'Aratuípe'),
    ('2902401', 'Aurelino Leal'), ('2902500', 'Baianópolis'), ('2902609', 'Baixa Grande'), ('2902658', 'Banzaê'), ('2902708', 'Barra'), ('2902807', 'Barra da Estiva'), ('2902906', 'Barra do Choça'), ('2903003', 'Barra do Mendes'),
    ('2903102', 'Barra do Rocha'), ('2903201', 'Barreiras'), ('2903235', 'Barro Alto'), ('2903276', 'Barrocas'), ('2903300', 'Barro Preto'), ('2903409', 'Belmonte'), ('2903508', 'Belo Campo'), ('2903607', 'Biritinga'),
    ('2903706', 'Boa Nova'), ('2903805', 'Boa Vista do Tupim'), ('2903904', 'Bom Jesus da Lapa'), ('2903953', 'Bom Jesus da Serra'), ('2904001', 'Boninal'), ('2904050', 'Bonito'), ('2904100', 'Boquira'), ('2904209', 'Botuporã'),
    ('2904308', 'Brejões'), ('2904407', 'Brejolândia'), ('2904506', 'Brotas de Macaúbas'), ('2904605', 'Brumado'), ('2904704', 'Buerarema'), ('2904753', 'Buritirama'), ('2904803', 'Caatiba'), ('2904852', 'Cabaceiras do Paraguaçu'),
    ('2904902', 'Cachoeira'), ('2905008', 'Caculé'), ('2905107', 'Caém'), ('2905156', 'Caetanos'), ('2905206', 'Caetité'), ('2905305', 'Cafarnaum'), ('2905404', 'Cairu'), ('2905503', 'Caldeirão Grande'),
    ('2905602', 'Camacan'), ('2905701', 'Camaçari'), ('2905800', 'Camamu'), ('2905909', 'Campo Alegre de Lourdes'), ('2906006', 'Campo Formoso'), ('2906105', 'Canápolis'), ('2906204', 'Canarana'), ('2906303', 'Canavieiras'),
    ('2906402', 'Candeal'), ('2906501', 'Candeias'), ('2906600', 'Candiba'), ('2906709', 'Cândido Sales'), ('2906808', 'Cansanção'), ('2906824', 'Canudos'), ('2906857', 'Capela do Alto Alegre'), ('2906873', 'Capim Grosso'),
    ('2906899', 'Caraíbas'), ('2906907', 'Caravelas'), ('2907004', 'Cardeal da Silva'), ('2907103', 'Carinhanha'), ('2907202', 'Casa Nova'), ('2907301', 'Castro Alves'), ('2907400', 'Catolândia'), ('2907509', 'Catu'),
    ('2907558', 'Caturama'), ('2907608', 'Central'), ('2907707', 'Chorrochó'), ('2907806', 'Cícero Dantas'), ('2907905', 'Cipó'), ('2908002', 'Coaraci'), ('2908101', 'Cocos'), ('2908200', 'Conceição da Feira'),
    ('2908309', 'Conceição do Almeida'), ('2908408', 'Conceição do Coité'), ('2908507', 'Conceição do Jacuípe'), ('2908606', 'Conde'), ('2908705', 'Condeúba'), ('2908804', 'Contendas do Sincorá'), ('2908903', 'Coração de Maria'), ('2909000', 'Cordeiros'),
    ('2909109', 'Coribe'), ('2909208', 'Coronel João Sá'), ('2909307', 'Correntina'), ('2909406', 'Cotegipe'), ('2909505', 'Cravolândia'), ('2909604', 'Crisópolis'), ('2909703', 'Cristópolis'), ('2909802', 'Cruz das Almas'),
    ('2909901', 'Curaçá'), ('2910008', 'Dário Meira'), ('2910057', 'Dias d''Ávila'), ('2910107', 'Dom Basílio'), ('2910206', 'Dom Macedo Costa'), ('2910305', 'Elísio Medrado'), ('2910404', 'Encruzilhada'), ('2910503', 'Entre Rios'),
    ('2910602', 'Esplanada'), ('2910701', 'Euclides da Cunha'), ('2910727', 'Eunápolis'), ('2910750', 'Fátima'), ('2910776', 'Feira da Mata'), ('2910800', 'Feira de Santana'), ('2910859', 'Filadélfia'), ('2910909', 'Firmino Alves'),
    ('2911006', 'Floresta Azul'), ('2911105', 'Formosa do Rio Preto'), ('2911204', 'Gandu'), ('2911253', 'Gavião'), ('2911303', 'Gentio do Ouro'), ('2911402', 'Glória'), ('2911501', 'Gongogi'), ('2911600', 'Governador Mangabeira'),
    ('2911659', 'Guajeru'), ('2911709', 'Guanambi'), ('2911808', 'Guaratinga'), ('2911857', 'Heliópolis'), ('2911907', 'Iaçu'), ('2912004', 'Ibiassucê'), ('2912103', 'Ibicaraí'), ('2912202', 'Ibicoara'),
    ('2912301', 'Ibicuí'), ('2912400', 'Ibipeba'), ('2912509', 'Ibipitanga'), ('2912608', 'Ibiquera'), ('2912707', 'Ibirapitanga'), ('2912806', 'Ibirapuã'), ('2912905', 'Ibirataia'), ('2913002', 'Ibitiara'),
    ('2913101', 'Ibititá'), ('2913200', 'Ibotirama'), ('2913309', 'Ichu'), ('2913408', 'Igaporã'), ('2913457', 'Igrapiúna'), ('2913507', 'Iguaí'), ('2913606', 'Ilhéus'), ('2913705', 'Inhambupe'),
    ('2913804', 'Ipecaetá'), ('2913903', 'Ipiaú'), ('2914000', 'Ipirá'), ('2914109', 'Ipupiara'), ('2914208', 'Irajuba'), ('2914307', 'Iramaia'), ('2914406', 'Iraquara'), ('2914505', 'Irará'),
    ('2914604', 'Irecê'), ('2914653', 'Itabela'), ('2914703', 'Itaberaba'), ('2914802', 'Itabuna'), ('2914901', 'Itacaré'), ('2915007', 'Itaeté'), ('2915106', 'Itagi'), ('2915205', 'Itagibá'),
    ('2915304', 'Itagimirim'), ('2915353', 'Itaguaçu da Bahia'), ('2915403', 'Itaju do Colônia'), ('2915502', 'Itajuípe'), ('2915601', 'Itamaraju'), ('2915700', 'Itamari'), ('2915809', 'Itambé'), ('2915908', 'Itanagra'),
    ('2916005', 'Itanhém'), ('2916104', 'Itaparica'), ('2916203', 'Itapé'), ('2916302', 'Itapebi'), ('2916401', 'Itapetinga'), ('2916500', 'Itapicuru'), ('2916609', 'Itapitanga'), ('2916708', 'Itaquara'),
    ('2916807', 'Itarantim'), ('2916856', 'Itatim'), ('2916906', 'Itiruçu'), ('2917003', 'Itiúba'), ('2917102', 'Itororó'), ('2917201', 'Ituaçu'), ('2917300', 'Ituberá'), ('2917334', 'Iuiu'),
    ('2917359', 'Jaborandi'), ('2917409', 'Jacaraci'), ('2917508', 'Jacobina'), ('2917607', 'Jaguaquara'), ('2917706', 'Jaguarari'), ('2917805', 'Jaguaripe'), ('2917904', 'Jandaíra'), ('2918001', 'Jequié'),
    ('2918100', 'Jeremoabo'), ('2918209', 'Jiquiriçá'), ('2918308', 'Jitaúna'), ('2918357', 'João Dourado'), ('2918407', 'Juazeiro'), ('2918456', 'Jucuruçu'), ('2918506', 'Jussara'), ('2918555', 'Jussari'),
    ('2918605', 'Jussiape'), ('2918704', 'Lafaiete Coutinho'), ('2918753', 'Lagoa Real'), ('2918803', 'Laje'), ('2918902', 'Lajedão'), ('2919009', 'Lajedinho'), ('2919058', 'Lajedo do Tabocal'), ('2919108', 'Lamarão'),
    ('2919157', 'Lapão'), ('2919207', 'Lauro de Freitas'), ('2919306', 'Lençóis'), ('2919405', 'Licínio de Almeida'), ('2919504', 'Livramento de Nossa Senhora'), ('2919553', 'Luís Eduardo Magalhães'), ('2919603', 'Macajuba'), ('2919702', 'Macarani'),
    ('2919801', 'Macaúbas'), ('2919900', 'Macururé'), ('2919926', 'Madre de Deus'), ('2919959', 'Maetinga'), ('2920007', 'Maiquinique'), ('2920106', 'Mairi'), ('2920205', 'Malhada'), ('2920304', 'Malhada de Pedras'),
    ('2920403', 'Manoel Vitorino'), ('2920452', 'Mansidão'), ('2920502', 'Maracás'), ('2920601', 'Maragogipe'), ('2920700', 'Maraú'), ('2920809', 'Marcionílio Souza'), ('2920908', 'Mascote'), ('2921005', 'Mata de São João'),
    ('2921054', 'Matina'), ('2921104', 'Medeiros Neto'), ('2921203', 'Miguel Calmon'), ('2921302', 'Milagres'), ('2921401', 'Mirangaba'), ('2921450', 'Mirante'), ('2921500', 'Monte Santo'), ('2921609', 'Morpará'),
    ('2921708', 'Morro do Chapéu'), ('2921807', 'Mortugaba'), ('2921906', 'Mucugê'), ('2922003', 'Mucuri'), ('2922052', 'Mulungu do Morro'), ('2922102', 'Mundo Novo'), ('2922201', 'Muniz Ferreira'), ('2922250', 'Muquém do São Francisco'),
    ('2922300', 'Muritiba'), ('2922409', 'Mutuípe'), ('2922508', 'Nazaré'), ('2922607', 'Nilo Peçanha'), ('2922656', 'Nordestina'), ('2922706', 'Nova Canaã'), ('2922730', 'Nova Fátima'), ('2922755', 'Nova Ibiá'),
    ('2922805', 'Nova Itarana'), ('2922854', 'Nova Redenção'), ('2922904', 'Nova Soure'), ('2923001', 'Nova Viçosa'), ('2923035', 'Novo Horizonte'), ('2923050', 'Novo Triunfo'), ('2923100', 'Olindina'), ('2923209', 'Oliveira dos Brejinhos'),
    ('2923308', 'Ouriçangas'), ('2923357', 'Ourolândia'), ('2923407', 'Palmas de Monte Alto'), ('2923506', 'Palmeiras'), ('2923605', 'Paramirim'), ('2923704', 'Paratinga'), ('2923803', 'Paripiranga'), ('2923902', 'Pau Brasil'),
    ('2924009', 'Paulo Afonso'), ('2924058', 'Pé de Serra'), ('2924108', 'Pedrão'), ('2924207', 'Pedro Alexandre'), ('2924306', 'Piatã'), ('2924405', 'Pilão Arcado'), ('2924504', 'Pindaí'), ('2924603', 'Pindobaçu'),
    ('2924652', 'Pintadas'), ('2924678', 'Piraí do Norte'), ('2924702', 'Piripá'), ('2924801', 'Piritiba'), ('2924900', 'Planaltino'), ('2925006', 'Planalto'), ('2925105', 'Poções'), ('2925204', 'Pojuca'),
    ('2925253', 'Ponto Novo'), ('2925303', 'Porto Seguro'), ('2925402', 'Potiraguá'), ('2925501', 'Prado'), ('2925600', 'Presidente Dutra'), ('2925709', 'Presidente Jânio Quadros'), ('2925758', 'Presidente Tancredo Neves'), ('2925808', 'Queimadas'),
    ('2925907', 'Quijingue'), ('2925931', 'Quixabeira'), ('2925956', 'Rafael Jambeiro'), ('2926004', 'Remanso'), ('2926103', 'Retirolândia'), ('2926202', 'Riachão das Neves'), ('2926301', 'Riachão do Jacuípe'), ('2926400', 'Riacho de Santana'),
    ('2926509', 'Ribeira do Amparo'), ('2926608', 'Ribeira do Pombal'), ('2926657', 'Ribeirão do Largo'), ('2926707', 'Rio de Contas'), ('2926806', 'Rio do Antônio'), ('2926905', 'Rio do Pires'), ('2927002', 'Rio Real'), ('2927101', 'Rodelas'),
    ('2927200', 'Ruy Barbosa'), ('2927309', 'Salinas da Margarida'), ('2927408', 'Salvador'), ('2927507', 'Santa Bárbara'), ('2927606', 'Santa Brígida'), ('2927705', 'Santa Cruz Cabrália'), ('2927804', 'Santa Cruz da Vitória'), ('2927903', 'Santa Inês'),
    ('2928000', 'Santaluz'), ('2928059', 'Santa Luzia'), ('2928109', 'Santa Maria da Vitória'), ('2928208', 'Santana'), ('2928307', 'Santanópolis'), ('2928406', 'Santa Rita de Cássia'), ('2928505', 'Santa Terezinha'), ('2928604', 'Santo Amaro'),
    ('2928703', 'Santo Antônio de Jesus'), ('2928802', 'Santo Estêvão'), ('2928901', 'São Desidério'), ('2928950', 'São Domingos'), ('2929008', 'São Félix'), ('2929057', 'São Félix do Coribe'), ('2929107', 'São Felipe'), ('2929206', 'São Francisco do Conde'),
    ('2929255', 'São Gabriel'), ('2929305', 'São Gonçalo dos Campos'), ('2929354', 'São José da Vitória'), ('2929370', 'São José do Jacuípe'), ('2929404', 'São Miguel das Matas'), ('2929503', 'São Sebastião do Passé'), ('2929602', 'Sapeaçu'), ('2929701', 'Sátiro Dias'),
    ('2929750', 'Saubara'), ('2929800', 'Saúde'), ('2929909', 'Seabra'), ('2930006', 'Sebastião Laranjeiras'), ('2930105', 'Senhor do Bonfim'), ('2930154', 'Serra do Ramalho'), ('2930204', 'Sento Sé'), ('2930303', 'Serra Dourada'),
    ('2930402', 'Serra Preta'), ('2930501', 'Serrinha'), ('2930600', 'Serrolândia'), ('2930709', 'Simões Filho'), ('2930758', 'Sítio do Mato'), ('2930766', 'Sítio do Quinto'), ('2930774', 'Sobradinho'), ('2930808', 'Souto Soares'),
    ('2930907', 'Tabocas do Brejo Velho'), ('2931004', 'Tanhaçu'), ('2931053', 'Tanque Novo'), ('2931103', 'Tanquinho'), ('2931202', 'Taperoá'), ('2931301', 'Tapiramutá'), ('2931350', 'Teixeira de Freitas'), ('2931400', 'Teodoro Sampaio'),
    ('2931509', 'Teofilândia'), ('2931608', 'Teolândia'), ('2931707', 'Terra Nova'), ('2931806', 'Tremedal'), ('2931905', 'Tucano'), ('2932002', 'Uauá'), ('2932101', 'Ubaíra'), ('2932200', 'Ubaitaba'),
    ('2932309', 'Ubatã'), ('2932408', 'Uibaí'), ('2932457', 'Umburanas'), ('2932507', 'Una'), ('2932606', 'Urandi'), ('2932705', 'Uruçuca'), ('2932804', 'Utinga'), ('2932903', 'Valença'),
    ('2933000', 'Valente'), ('2933059', 'Várzea da Roça'), ('2933109', 'Várzea do Poço'), ('2933158', 'Várzea Nova'), ('2933174', 'Varzedo'), ('2933208', 'Vera Cruz'), ('2933257', 'Vereda'), ('2933307', 'Vitória da Conquista'),
    ('2933406', 'Wagner'), ('2933455', 'Wanderley'), ('2933505', 'Wenceslau Guimarães'), ('2933604', 'Xique-Xique'), ('3100104', 'Abadia dos Dourados'), ('3100203', 'Abaeté'), ('3100302', 'Abre Campo'), ('3100401', 'Acaiaca'),
    ('3100500', 'Açucena'), ('3100609', 'Água Boa'), ('3100708', 'Água Comprida'), ('3100807', 'Aguanil'), ('3100906', 'Águas Formosas'), ('3101003', 'Águas Vermelhas'), ('3101102', 'Aimorés'), ('3101201', 'Aiuruoca'),
    ('3101300', 'Alagoa'), ('3101409', 'Albertina'), ('3101508', 'Além Paraíba'), ('3101607', 'Alfenas'), ('3101631', 'Alfredo Vasconcelos'), ('3101706', 'Almenara'), ('3101805', 'Alpercata'), ('3101904', 'Alpinópolis'),
    ('3102001', 'Alterosa'), ('3102050', 'Alto Caparaó'), ('3102100', 'Alto Rio Doce'), ('3102209', 'Alvarenga'), ('3102308', 'Alvinópolis'), ('3102407', 'Alvorada de Minas'), ('3102506', 'Amparo do Serra'), ('3102605', 'Andradas'),
    ('3102704', 'Cachoeira de Pajeú'), ('3102803', 'Andrelândia'), ('3102852', 'Angelândia'), ('3102902', 'Antônio Carlos'), ('3103009', 'Antônio Dias'), ('3103108', 'Antônio Prado de Minas'), ('3103207', 'Araçaí'), ('3103306', 'Aracitaba'),
    ('3103405', 'Araçuaí'), ('3103504', 'Araguari'), ('3103603', 'Arantina'), ('3103702', 'Araponga'), ('3103751', 'Araporã'), ('3103801', 'Arapuá'), ('3103900', 'Araújos'), ('3104007', 'Araxá'),
    ('3104106', 'Arceburgo'), ('3104205', 'Arcos'), ('3104304', 'Areado'), ('3104403', 'Argirita'), ('3104452', 'Aricanduva'), ('3104502', 'Arinos'), ('3104601', 'Astolfo Dutra'), ('3104700', 'Ataléia'),
    ('3104809', 'Augusto de Lima'), ('3104908', 'Baependi'), ('3105004', 'Baldim'), ('3105103', 'Bambuí'), ('3105202', 'Bandeira'), ('3105301', 'Bandeira do Sul'), ('3105400', 'Barão de Cocais'), ('3105509', 'Barão do Monte Alto'),
    ('3105608', 'Barbacena'), ('3105707', 'Barra Longa'), ('3105905', 'Barroso'), ('3106002', 'Bela Vista de Minas'), ('3106101', 'Belmiro Braga'), ('3106200', 'Belo Horizonte'), ('3106309', 'Belo Oriente'), ('3106408', 'Belo Vale'),
    ('3106507', 'Berilo'), ('3106606', 'Bertópolis'), ('3106655', 'Berizal'), ('3106705', 'Betim'), ('3106804', 'Bias Fortes'), ('3106903', 'Bicas'), ('3107000', 'Biquinhas'), ('3107109', 'Boa Esperança'),
    ('3107208', 'Bocaina de Minas'), ('3107307', 'Bocaiúva'), ('3107406', 'Bom Despacho'), ('3107505', 'Bom Jardim de Minas'), ('3107604', 'Bom Jesus da Penha'), ('3107703', 'Bom Jesus do Amparo'), ('3107802', 'Bom Jesus do Galho'), ('3107901', 'Bom Repouso'),
    ('3108008', 'Bom Sucesso'), ('3108107', 'Bonfim'), ('3108206', 'Bonfinópolis de Minas'), ('3108255', 'Bonito de Minas'), ('3108305', 'Borda da Mata'), ('3108404', 'Botelhos'), ('3108503', 'Botumirim'), ('3108552', 'Brasilândia de Minas'),
    ('3108602', 'Brasília de Minas'), ('3108701', 'Brás Pires'), ('3108800', 'Braúnas'), ('3108909', 'Brazópolis'), ('3109006', 'Brumadinho'), ('3109105', 'Bueno Brandão'), ('3109204', 'Buenópolis'), ('3109253', 'Bugre'),
    ('3109303', 'Buritis'), ('3109402', 'Buritizeiro'), ('3109451', 'Cabeceira Grande'), ('3109501', 'Cabo Verde'), ('3109600', 'Cachoeira da Prata'), ('3109709', 'Cachoeira de Minas'), ('3109808', 'Cachoeira Dourada'), ('3109907', 'Caetanópolis'),
    ('3110004', 'Caeté'), ('3110103', 'Caiana'), ('3110202', 'Cajuri'), ('3110301', 'Caldas'), ('3110400', 'Camacho'), ('3110509', 'Camanducaia'), ('3110608', 'Cambuí'), ('3110707', 'Cambuquira'),
    ('3110806', 'Campanário'), ('3110905', 'Campanha'), ('3111002', 'Campestre'), ('3111101', 'Campina Verde'), ('3111150', 'Campo Azul'), ('3111200', 'Campo Belo'), ('3111309', 'Campo do Meio'), ('3111408', 'Campo Florido'),
    ('3111507', 'Campos Altos'), ('3111606', 'Campos Gerais'), ('3111705', 'Canaã'), ('3111804', 'Canápolis'), ('3111903', 'Cana Verde'), ('3112000', 'Candeias'), ('3112059', 'Cantagalo'), ('3112109', 'Caparaó'),
    ('3112208', 'Capela Nova'), ('3112307', 'Capelinha'), ('3112406', 'Capetinga'), ('3112505', 'Capim Branco'), ('3112604', 'Capinópolis'), ('3112653', 'Capitão Andrade'), ('3112703', 'Capitão Enéas'), ('3112802', 'Capitólio'),
    ('3112901', 'Caputira'), ('3113008', 'Caraí'), ('3113107', 'Caranaíba'), ('3113206', 'Carandaí'), ('3113305', 'Carangola'), ('3113404', 'Caratinga'), ('3113503', 'Carbonita'), ('3113602', 'Careaçu'),
    ('3113701', 'Carlos Chagas'), ('3113800', 'Carmésia'), ('3113909', 'Carmo da Cachoeira'), ('3114006', 'Carmo da Mata'), ('3114105', 'Carmo de Minas'), ('3114204', 'Carmo do Cajuru'), ('3114303', 'Carmo do Paranaíba'), ('3114402', 'Carmo do Rio Claro'),
    ('3114501', 'Carmópolis de Minas'), ('3114550', 'Carneirinho'), ('3114600', 'Carrancas'), ('3114709', 'Carvalhópolis'), ('3114808', 'Carvalhos'), ('3114907', 'Casa Grande'), ('3115003', 'Cascalho Rico'), ('3115102', 'Cássia'),
    ('3115201', 'Conceição da Barra de Minas'), ('3115300', 'Cataguases'), ('3115359', 'Catas Altas'), ('3115409', 'Catas Altas da Noruega'), ('3115458', 'Catuji'), ('3115474', 'Catuti'), ('3115508', 'Caxambu'), ('3115607', 'Cedro do Abaeté'),
    ('3115706', 'Central de Minas'), ('3115805', 'Centralina'), ('3115904', 'Chácara'), ('3116001', 'Chalé'), ('3116100', 'Chapada do Norte'), ('3116159', 'Chapada Gaúcha'), ('3116209', 'Chiador'), ('3116308', 'Cipotânea'),
    ('3116407', 'Claraval'), ('3116506', 'Claro dos Poções'), ('3116605', 'Cláudio'), ('3116704', 'Coimbra'), ('3116803', 'Coluna'), ('3116902', 'Comendador Gomes'), ('3117009', 'Comercinho'), ('3117108', 'Conceição da Aparecida'),
    ('3117207', 'Conceição das Pedras'), ('3117306', 'Conceição das Alagoas'), ('3117405', 'Conceição de Ipanema'), ('3117504', 'Conceição do Mato Dentro'), ('3117603', 'Conceição do Pará'), ('3117702', 'Conceição do Rio Verde'), ('3117801', 'Conceição dos Ouros'), ('3117836', 'Cônego Marinho'),
    ('3117876', 'Confins'), ('3117900', 'Congonhal'), ('3118007', 'Congonhas'), ('3118106', 'Congonhas do Norte'), ('3118205', 'Conquista'), ('3118304', 'Conselheiro Lafaiete'), ('3118403', 'Conselheiro Pena'), ('3118502', 'Consolação'),
    ('3118601', 'Contagem'), ('3118700', 'Coqueiral'), ('3118809', 'Coração de Jesus'), ('3118908', 'Cordisburgo'), ('3119005', 'Cordislândia'), ('3119104', 'Corinto'), ('3119203', 'Coroaci'), ('3119302', 'Coromandel'),
    ('3119401', 'Coronel Fabriciano'), ('3119500', 'Coronel Murta'), ('3119609', 'Coronel Pacheco'), ('3119708', 'Coronel Xavier Chaves'), ('3119807', 'Córrego Danta'), ('3119906', 'Córrego do Bom Jesus'), ('3119955', 'Córrego Fundo'), ('3120003', 'Córrego Novo'),
    ('3120102', 'Couto de Magalhães de Minas'), ('3120151', 'Crisólita'), ('3120201', 'Cristais'), ('3120300', 'Cristália'), ('3120409', 'Cristiano Otoni'), ('3120508', 'Cristina'), ('3120607', 'Crucilândia'), ('3120706', 'Cruzeiro da Fortaleza'),
    ('3120805', 'Cruzília'), ('3120839', 'Cuparaque'), ('3120870', 'Curral de Dentro'), ('3120904', 'Curvelo'), ('3121001', 'Datas'), ('3121100', 'Delfim Moreira'), ('3121209', 'Delfinópolis'), ('3121258', 'Delta'),
    ('3121308', 'Descoberto'), ('3121407', 'Desterro de Entre Rios'), ('3121506', 'Desterro do Melo'), ('3121605', 'Diamantina'), ('3121704', 'Diogo de Vasconcelos'), ('3121803', 'Dionísio'), ('3121902', 'Divinésia'), ('3122009', 'Divino'),
    ('3122108', 'Divino das Laranjeiras'), ('3122207', 'Divinolândia de Minas'), ('3122306', 'Divinópolis'), ('3122355', 'Divisa Alegre'), ('3122405', 'Divisa Nova'), ('3122454', 'Divisópolis'), ('3122470', 'Dom Bosco'), ('3122504', 'Dom Cavati'),
    ('3122603', 'Dom Joaquim'), ('3122702', 'Dom Silvério'), ('3122801', 'Dom Viçoso'), ('3122900', 'Dona Euzébia'), ('3123007', 'Dores de Campos'), ('3123106', 'Dores de Guanhães'), ('3123205', 'Dores do Indaiá'), ('3123304', 'Dores do Turvo'),
    ('3123403', 'Doresópolis'), ('3123502', 'Douradoquara'), ('3123528', 'Durandé'), ('3123601', 'Elói Mendes'), ('3123700', 'Engenheiro Caldas'), ('3123809', 'Engenheiro Navarro'), ('3123858', 'Entre Folhas'), ('3123908', 'Entre Rios de Minas'),
    ('3124005', 'Ervália'), ('3124104', 'Esmeraldas'), ('3124203', 'Espera Feliz'), ('3124302', 'Espinosa'), ('3124401', 'Espírito Santo do Dourado'), ('3124500', 'Estiva'), ('3124609', 'Estrela Dalva'), ('3124708', 'Estrela do Indaiá'),
    ('3124807', 'Estrela do Sul'), ('3124906', 'Eugenópolis'), ('3125002', 'Ewbank da Câmara'), ('3125101', 'Extrema'), ('3125200', 'Fama'), ('3125309', 'Faria Lemos'), ('3125408', 'Felício dos Santos'), ('3125507', 'São Gonçalo do Rio Preto'),
    ('3125606', 'Felisburgo'), ('3125705', 'Felixlândia'), ('3125804', 'Fernandes Tourinho'), ('3125903', 'Ferros'), ('3125952', 'Fervedouro'), ('3126000', 'Florestal'), ('3126109', 'Formiga'), ('3126208', 'Formoso'),
    ('3126307', 'Fortaleza de Minas'), ('3126406', 'Fortuna de Minas'), ('3126505', 'Francisco Badaró'), ('3126604', 'Francisco Dumont'), ('3126703', 'Francisco Sá'), ('3126752', 'Franciscópolis'), ('3126802', 'Frei Gaspar'), ('3126901', 'Frei Inocêncio'),
    ('3126950', 'Frei Lagonegro'), ('3127008', 'Fronteira'), ('3127057', 'Fronteira dos Vales'), ('3127073', 'Fruta de Leite'), ('3127107', 'Frutal'), ('3127206', 'Funilândia'), ('3127305', 'Galiléia'), ('3127339', 'Gameleiras'),
    ('3127354', 'Glaucilândia'), ('3127370', 'Goiabeira'), ('3127388', 'Goianá'), ('3127404', 'Gonçalves'), ('3127503', 'Gonzaga'), ('3127602', 'Gouveia'), ('3127701', 'Governador Valadares'), ('3127800', 'Grão Mogol'),
    ('3127909', 'Grupiara'), ('3128006', 'Guanhães'), ('3128105', 'Guapé'), ('3128204', 'Guaraciaba'), ('3128253', 'Guaraciama'), ('3128303', 'Guaranésia'), ('3128402', 'Guarani'), ('3128501', 'Guarará'),
    ('3128600', 'Guarda-Mor'), ('3128709', 'Guaxupé'), ('3128808', 'Guidoval'), ('3128907', 'Guimarânia'), ('3129004', 'Guiricema'), ('3129103', 'Gurinhatã'), ('3129202', 'Heliodora'), ('3129301', 'Iapu'),
    ('3129400', 'Ibertioga'), ('3129509', 'Ibiá'), ('3129608', 'Ibiaí'), ('3129657', 'Ibiracatu'), ('3129707', 'Ibiraci'), ('3129806', 'Ibirité'), ('3129905', 'Ibitiúra de Minas'), ('3130002', 'Ibituruna'),
    ('3130051', 'Icaraí de Minas'), ('3130101', 'Igarapé'), ('3130200', 'Igaratinga'), ('3130309', 'Iguatama'), ('3130408', 'Ijaci'), ('3130507', 'Ilicínea'), ('3130556', 'Imbé de Minas'), ('3130606', 'Inconfidentes'),
    ('3130655', 'Indaiabira'), ('3130705', 'Indianópolis'), ('3130804', 'Ingaí'), ('3130903', 'Inhapim'), ('3131000', 'Inhaúma'), ('3131109', 'Inimutaba'), ('3131158', 'Ipaba'), ('3131208', 'Ipanema'),
    ('3131307', 'Ipatinga'), ('3131406', 'Ipiaçu'), ('3131505', 'Ipuiúna'), ('3131604', 'Iraí de Minas'), ('3131703', 'Itabira'), ('3131802', 'Itabirinha'), ('3131901', 'Itabirito'), ('3132008', 'Itacambira'),
    ('3132107', 'Itacarambi'), ('3132206', 'Itaguara'), ('3132305', 'Itaipé'), ('3132404', 'Itajubá'), ('3132503', 'Itamarandiba'), ('3132602', 'Itamarati de Minas'), ('3132701', 'Itambacuri'), ('3132800', 'Itambé do Mato Dentro'),
    ('3132909', 'Itamogi'), ('3133006', 'Itamonte'), ('3133105', 'Itanhandu'), ('3133204', 'Itanhomi'), ('3133303', 'Itaobim'), ('3133402', 'Itapagipe'), ('3133501', 'Itapecerica'), ('3133600', 'Itapeva'),
    ('3133709', 'Itatiaiuçu'), ('3133758', 'Itaú de Minas'), ('3133808', 'Itaúna'), ('3133907', 'Itaverava'), ('3134004', 'Itinga'), ('3134103', 'Itueta'), ('3134202', 'Ituiutaba'), ('3134301', 'Itumirim'),
    ('3134400', 'Iturama'), ('3134509', 'Itutinga'), ('3134608', 'Jaboticatubas'), ('3134707', 'Jacinto'), ('3134806', 'Jacuí'), ('3134905', 'Jacutinga'), ('3135001', 'Jaguaraçu'), ('3135050', 'Jaíba'),
    ('3135076', 'Jampruca'), ('3135100', 'Janaúba'), ('3135209', 'Januária'), ('3135308', 'Japaraíba'), ('3135357', 'Japonvar'), ('3135407', 'Jeceaba'), ('3135456', 'Jenipapo de Minas'), ('3135506', 'Jequeri'),
    ('3135605', 'Jequitaí'), ('3135704', 'Jequitibá'), ('3135803', 'Jequitinhonha'), ('3135902', 'Jesuânia'), ('3136009', 'Joaíma'), ('3136108', 'Joanésia'), ('3136207', 'João Monlevade'), ('3136306', 'João Pinheiro'),
    ('3136405', 'Joaquim Felício'), ('3136504', 'Jordânia'), ('3136520', 'José Gonçalves de Minas'), ('3136553', 'José Raydan'), ('3136579', 'Josenópolis'), ('3136603', 'Nova União'), ('3136652', 'Juatuba'), ('3136702', 'Juiz de Fora'),
    ('3136801', 'Juramento'), ('3136900', 'Juruaia'), ('3136959', 'Juvenília'), ('3137007', 'Ladainha'), ('3137106', 'Lagamar'), ('3137205', 'Lagoa da Prata'), ('3137304', 'Lagoa dos Patos'), ('3137403', 'Lagoa Dourada'),
    ('3137502', 'Lagoa Formosa'), ('3137536', 'Lagoa Grande'), ('3137601', 'Lagoa Santa'), ('3137700', 'Lajinha'), ('3137809', 'Lambari'), ('3137908', 'Lamim'), ('3138005', 'Laranjal'), ('3138104', 'Lassance'),
    ('3138203', 'Lavras'), ('3138302', 'Leandro Ferreira'), ('3138351', 'Leme do Prado'), ('3138401', 'Leopoldina'), ('3138500', 'Liberdade'), ('3138609', 'Lima Duarte'), ('3138625', 'Limeira do Oeste'), ('3138658', 'Lontra'),
    ('3138674', 'Luisburgo'), ('3138682', 'Luislândia'), ('3138708', 'Luminárias'), ('3138807', 'Luz'), ('3138906', 'Machacalis'), ('3139003', 'Machado'), ('3139102', 'Madre de Deus de Minas'), ('3139201', 'Malacacheta'),
    ('3139250', 'Mamonas'), ('3139300', 'Manga'), ('3139409', 'Manhuaçu'), ('3139508', 'Manhumirim'), ('3139607', 'Mantena'), ('3139706', 'Maravilhas'), ('3139805', 'Mar de Espanha'), ('3139904', 'Maria da Fé'),
    ('3140001', 'Mariana'), ('3140100', 'Marilac'), ('3140159', 'Mário Campos'), ('3140209', 'Maripá de Minas'), ('3140308', 'Marliéria'), ('3140407', 'Marmelópolis'), ('3140506', 'Martinho Campos'), ('3140530', 'Martins Soares'),
    ('3140555', 'Mata Verde'), ('3140605', 'Materlândia'), ('3140704', 'Mateus Leme'), ('3140803', 'Matias Barbosa'), ('3140852', 'Matias Cardoso'), ('3140902', 'Matipó'), ('3141009', 'Mato Verde'), ('3141108', 'Matozinhos'),
    ('3141207', 'Matutina'), ('3141306', 'Medeiros'), ('3141405', 'Medina'), ('3141504', 'Mendes Pimentel'), ('3141603', 'Mercês'), ('3141702', 'Mesquita'), ('3141801', 'Minas Novas'), ('3141900', 'Minduri'),
    ('3142007', 'Mirabela'), ('3142106', 'Miradouro'), ('3142205', 'Miraí'), ('3142254', 'Miravânia'), ('3142304', 'Moeda'), ('3142403', 'Moema'), ('3142502', 'Monjolos'), ('3142601', 'Monsenhor Paulo'),
    ('3142700', 'Montalvânia'), ('3142809', 'Monte Alegre de Minas'), ('3142908', 'Monte Azul'), ('3143005', 'Monte Belo'), ('3143104', 'Monte Carmelo'), ('3143153', 'Monte Formoso'), ('3143203', 'Monte Santo de Minas'), ('3143302', 'Montes Claros'),
    ('3143401', 'Monte Sião'), ('3143450', 'Montezuma'), ('3143500', 'Morada Nova de Minas'), ('3143609', 'Morro da Garça'), ('3143708', 'Morro do Pilar'), ('3143807', 'Munhoz'), ('3143906', 'Muriaé'), ('3144003', 'Mutum'),
    ('3144102', 'Muzambinho'), ('3144201', 'Nacip Raydan'), ('3144300', 'Nanuque'), ('3144359', 'Naque'), ('3144375', 'Natalândia'), ('3144409', 'Natércia'), ('3144508', 'Nazareno'), ('3144607', 'Nepomuceno'),
    ('3144656', 'Ninheira'), ('3144672', 'Nova Belém'), ('3144706', 'Nova Era'), ('3144805', 'Nova Lima'), ('3144904', 'Nova Módica'), ('3145000', 'Nova Ponte'), ('3145059', 'Nova Porteirinha'), ('3145109', 'Nova Resende'),
    ('3145208', 'Nova Serrana'), ('3145307', 'Novo Cruzeiro'), ('3145356', 'Novo Oriente de Minas'), ('3145372', 'Novorizonte'), ('3145406', 'Olaria'), ('3145455', 'Olhos-d''Água'), ('3145505', 'Olímpio Noronha'), ('3145604', 'Oliveira'),
    ('3145703', 'Oliveira Fortes'), ('3145802', 'Onça de Pitangui'), ('3145851', 'Oratórios'), ('3145877', 'Orizânia'), ('3145901', 'Ouro Branco'), ('3146008', 'Ouro Fino'), ('3146107', 'Ouro Preto'), ('3146206', 'Ouro Verde de Minas'),
    ('3146255', 'Padre Carvalho'), ('3146305', 'Padre Paraíso'), ('3146404', 'Paineiras'), ('3146503', 'Pains'), ('3146552', 'Pai Pedro'), ('3146602', 'Paiva'), ('3146701', 'Palma'), ('3146750', 'Palmópolis'),
    ('3146909', 'Papagaios'), ('3147006', 'Paracatu'), ('3147105', 'Pará de Minas'), ('3147204', 'Paraguaçu'), ('3147303', 'Paraisópolis'), ('3147402', 'Paraopeba'), ('3147501', 'Passabém'), ('3147600', 'Passa Quatro'),
    ('3147709', 'Passa Tempo'), ('3147808', 'Passa Vinte'), ('3147907', 'Passos'), ('3147956', 'Patis'), ('3148004', 'Patos de Minas'), ('3148103', 'Patrocínio'), ('3148202', 'Patrocínio do Muriaé'), ('3148301', 'Paula Cândido'),
    ('3148400', 'Paulistas'), ('3148509', 'Pavão'), ('3148608', 'Peçanha'), ('3148707', 'Pedra Azul'), ('3148756', 'Pedra Bonita'), ('3148806', 'Pedra do Anta'), ('3148905', 'Pedra do Indaiá'), ('3149002', 'Pedra Dourada'),
    ('3149101', 'Pedralva'), ('3149150', 'Pedras de Maria da Cruz'), ('3149200', 'Pedrinópolis'), ('3149309', 'Pedro Leopoldo'), ('3149408', 'Pedro Teixeira'), ('3149507', 'Pequeri'), ('3149606', 'Pequi'), ('3149705', 'Perdigão'),
    ('3149804', 'Perdizes'), ('3149903', 'Perdões'), ('3149952', 'Periquito'), ('3150000', 'Pescador'), ('3150109', 'Piau'), ('3150158', 'Piedade de Caratinga'), ('3150208', 'Piedade de Ponte Nova'), ('3150307', 'Piedade do Rio Grande'),
    ('3150406', 'Piedade dos Gerais'), ('3150505', 'Pimenta'), ('3150539', 'Pingo-d''Água'), ('3150570', 'Pintópolis'), ('3150604', 'Piracema'), ('3150703', 'Pirajuba'), ('3150802', 'Piranga'), ('3150901', 'Piranguçu'),
    ('3151008', 'Piranguinho'), ('3151107', 'Pirapetinga'), ('3151206', 'Pirapora'), ('3151305', 'Piraúba'), ('3151404', 'Pitangui'), ('3151503', 'Piumhi'), ('3151602', 'Planura'), ('3151701', 'Poço Fundo'),
    ('3151800', 'Poços de Caldas'), ('3151909', 'Pocrane'), ('3152006', 'Pompéu'), ('3152105', 'Ponte Nova'), ('3152131', 'Ponto Chique'), ('3152170', 'Ponto dos Volantes'), ('3152204', 'Porteirinha'), ('3152303', 'Porto Firme'),
    ('3152402', 'Poté'), ('3152501', 'Pouso Alegre'), ('3152600', 'Pouso Alto'), ('3152709', 'Prados'), ('3152808', 'Prata'), ('3152907', 'Pratápolis'), ('3153004', 'Pratinha'), ('3153103', 'Presidente Bernardes'),
    ('3153202', 'Presidente Juscelino'), ('3153301', 'Presidente Kubitschek'), ('3153400', 'Presidente Olegário'), ('3153509', 'Alto Jequitibá'), ('3153608', 'Prudente de Morais'), ('3153707', 'Quartel Geral'), ('3153806', 'Queluzito'), ('3153905', 'Raposos'),
    ('3154002', 'Raul Soares'), ('3154101', 'Recreio'), ('3154150', 'Reduto'), ('3154200', 'Resende Costa'), ('3154309', 'Resplendor'), ('3154408', 'Ressaquinha'), ('3154457', 'Riachinho'), ('3154507', 'Riacho dos Machados'),
    ('3154606', 'Ribeirão das Neves'), ('3154705', 'Ribeirão Vermelho'), ('3154804', 'Rio Acima'), ('3154903', 'Rio Casca'), ('3155009', 'Rio Doce'), ('3155108', 'Rio do Prado'), ('3155207', 'Rio Espera'), ('3155306', 'Rio Manso'),
    ('3155405', 'Rio Novo'), ('3155504', 'Rio Paranaíba'), ('3155603', 'Rio Pardo de Minas'), ('3155702', 'Rio Piracicaba'), ('3155801', 'Rio Pomba'), ('3155900', 'Rio Preto'), ('3156007', 'Rio Vermelho'), ('3156106', 'Ritápolis'),
    ('3156205', 'Rochedo de Minas'), ('3156304', 'Rodeiro'), ('3156403', 'Romaria'), ('3156452', 'Rosário da Limeira'), ('3156502', 'Rubelita'), ('3156601', 'Rubim'), ('3156700', 'Sabará'), ('3156809', 'Sabinópolis'),
    ('3156908', 'Sacramento'), ('3157005', 'Salinas'), ('3157104', 'Salto da Divisa'), ('3157203', 'Santa Bárbara'), ('3157252', 'Santa Bárbara do Leste'), ('3157278', 'Santa Bárbara do Monte Verde'), ('3157302', 'Santa Bárbara do Tugúrio'), ('3157336', 'Santa Cruz de Minas'),
    ('3157377', 'Santa Cruz de Salinas'), ('3157401', 'Santa Cruz do Escalvado'), ('3157500', 'Santa Efigênia de Minas'), ('3157609', 'Santa Fé de Minas'), ('3157658', 'Santa Helena de Minas'), ('3157708', 'Santa Juliana'), ('3157807', 'Santa Luzia'), ('3157906', 'Santa Margarida'),
    ('3158003', 'Santa Maria de Itabira'), ('3158102', 'Santa Maria do Salto'), ('3158201', 'Santa Maria do Suaçuí'), ('3158300', 'Santana da Vargem'), ('3158409', 'Santana de Cataguases'), ('3158508', 'Santana de Pirapama'), ('3158607', 'Santana do Deserto'), ('3158706', 'Santana do Garambéu'),
    ('3158805', 'Santana do Jacaré'), ('3158904', 'Santana do Manhuaçu'), ('3158953', 'Santana do Paraíso'), ('3159001', 'Santana do Riacho'), ('3159100', 'Santana dos Montes'), ('3159209', 'Santa Rita de Caldas'), ('3159308', 'Santa Rita de Jacutinga'), ('3159357', 'Santa Rita de Minas'),
    ('3159407', 'Santa Rita de Ibitipoca'), ('3159506', 'Santa Rita do Itueto'), ('3159605', 'Santa Rita do Sapucaí'), ('3159704', 'Santa Rosa da Serra'), ('3159803', 'Santa Vitória'), ('3159902', 'Santo Antônio do Amparo'), ('3160009', 'Santo Antônio do Aventureiro'), ('3160108', 'Santo Antônio do Grama'),
    ('3160207', 'Santo Antônio do Itambé'), ('3160306', 'Santo Antônio do Jacinto'), ('3160405', 'Santo Antônio do Monte'), ('3160454', 'Santo Antônio do Retiro'), ('3160504', 'Santo Antônio do Rio Abaixo'), ('3160603', 'Santo Hipólito'), ('3160702', 'Santos Dumont'), ('3160801', 'São Bento Abade'),
    ('3160900', 'São Brás do Suaçuí'), ('3160959', 'São Domingos das Dores'), ('3161007', 'São Domingos do Prata'), ('3161056', 'São Félix de Minas'), ('3161106', 'São Francisco'), ('3161205', 'São Francisco de Paula'), ('3161304', 'São Francisco de Sales'), ('3161403', 'São Francisco do Glória'),
    ('3161502', 'São Geraldo'), ('3161601', 'São Geraldo da Piedade'), ('3161650', 'São Geraldo do Baixio'), ('3161700', 'São Gonçalo do Abaeté'), ('3161809', 'São Gonçalo do Pará'), ('3161908', 'São Gonçalo do Rio Abaixo'), ('3162005', 'São Gonçalo do Sapucaí'), ('3162104', 'São Gotardo'),
    ('3162203', 'São João Batista do Glória'), ('3162252', 'São João da Lagoa'), ('3162302', 'São João da Mata'), ('3162401', 'São João da Ponte'), ('3162450', 'São João das Missões'), ('3162500', 'São João del Rei'), ('3162559', 'São João do Manhuaçu'), ('3162575', 'São João do Manteninha'),
    ('3162609', 'São João do Oriente'), ('3162658', 'São João do Pacuí'), ('3162708', 'São João do Paraíso'), ('3162807', 'São João Evangelista'), ('3162906', 'São João Nepomuceno'), ('3162922', 'São Joaquim de Bicas'), ('3162948', 'São José da Barra'), ('3162955', 'São José da Lapa'),
    ('3163003', 'São José da Safira'), ('3163102', 'São José da Varginha'), ('3163201', 'São José do Alegre'), ('3163300', 'São José do Divino'), ('3163409', 'São José do Goiabal'), ('3163508', 'São José do Jacuri'), ('3163607', 'São José do Mantimento'), ('3163706', 'São Lourenço'),
    ('3163805', 'São Miguel do Anta'), ('3163904', 'São Pedro da União'), ('3164001', 'São Pedro dos Ferros'), ('3164100', 'São Pedro do Suaçuí'), ('3164209', 'São Romão'), ('3164308', 'São Roque de Minas'), ('3164407', 'São Sebastião da Bela Vista'), ('3164431', 'São Sebastião da Vargem Alegre'),
    ('3164472', 'São Sebastião do Anta'), ('3164506', 'São Sebastião do Maranhão'), ('3164605', 'São Sebastião do Oeste'), ('3164704', 'São Sebastião do Paraíso'), ('3164803', 'São Sebastião do Rio Preto'), ('3164902', 'São Sebastião do Rio Verde'), ('3165008', 'São Tiago'), ('3165107', 'São Tomás de Aquino'),
    ('3165206', 'São Tomé das Letras'), ('3165305', 'São Vicente de Minas'), ('3165404', 'Sapucaí-Mirim'), ('3165503', 'Sardoá'), ('3165537', 'Sarzedo'), ('3165552', 'Setubinha'), ('3165560', 'Sem-Peixe'), ('3165578', 'Senador Amaral'),
    ('3165602', 'Senador Cortes'), ('3165701', 'Senador Firmino'), ('3165800', 'Senador José Bento'), ('3165909', 'Senador Modestino Gonçalves'), ('3166006', 'Senhora de Oliveira'), ('3166105', 'Senhora do Porto'), ('3166204', 'Senhora dos Remédios'), ('3166303', 'Sericita'),
    ('3166402', 'Seritinga'), ('3166501', 'Serra Azul de Minas'), ('3166600', 'Serra da Saudade'), ('3166709', 'Serra dos Aimorés'), ('3166808', 'Serra do Salitre'), ('3166907', 'Serrania'), ('3166956', 'Serranópolis de Minas'), ('3167004', 'Serranos'),
    ('3167103', 'Serro'), ('3167202', 'Sete Lagoas'), ('3167301', 'Silveirânia'), ('3167400', 'Silvianópolis'), ('3167509', 'Simão Pereira'), ('3167608', 'Simonésia'), ('3167707', 'Sobrália'), ('3167806', 'Soledade de Minas'),
    ('3167905', 'Tabuleiro'), ('3168002', 'Taiobeiras'), ('3168051', 'Taparuba'), ('3168101', 'Tapira'), ('3168200', 'Tapiraí'), ('3168309', 'Taquaraçu de Minas'), ('3168408', 'Tarumirim'), ('3168507', 'Teixeiras'),
    ('3168606', 'Teófilo Otoni'), ('3168705', 'Timóteo'), ('3168804', 'Tiradentes'), ('3168903', 'Tiros'), ('3169000', 'Tocantins'), ('3169059', 'Tocos do Moji'), ('3169109', 'Toledo'), ('3169208', 'Tombos'),
    ('3169307', 'Três Corações'), ('3169356', 'Três Marias'), ('3169406', 'Três Pontas'), ('3169505', 'Tumiritinga'), ('3169604', 'Tupaciguara'), ('3169703', 'Turmalina'), ('3169802', 'Turvolândia'), ('3169901', 'Ubá'),
    ('3170008', 'Ubaí'), ('3170057', 'Ubaporanga'), ('3170107', 'Uberaba'), ('3170206', 'Uberlândia'), ('3170305', 'Umburatiba'), ('3170404', 'Unaí'), ('3170438', 'União de Minas'), ('3170479', 'Uruana de Minas'),
    ('3170503', 'Urucânia'), ('3170529', 'Urucuia'), ('3170578', 'Vargem Alegre'), ('3170602', 'Vargem Bonita'), ('3170651', 'Vargem Grande do Rio Pardo'), ('3170701', 'Varginha'), ('3170750', 'Varjão de Minas'), ('3170800', 'Várzea da Palma'),
    ('3170909', 'Varzelândia'), ('3171006', 'Vazante'), ('3171030', 'Verdelândia'), ('3171071', 'Veredinha'), ('3171105', 'Veríssimo'), ('3171154', 'Vermelho Novo'), ('3171204', 'Vespasiano'), ('3171303', 'Viçosa'),
    ('3171402', 'Vieiras'), ('3171501', 'Mathias Lobato'), ('3171600', 'Virgem da Lapa'), ('3171709', 'Virgínia'), ('3171808', 'Virginópolis'), ('3171907', 'Virgolândia'), ('3172004', 'Visconde do Rio Branco'), ('3172103', 'Volta Grande'),
    ('3172202', 'Wenceslau Braz'), ('3200102', 'Afonso Cláudio'), ('3200136', 'Águia Branca'), ('3200169', 'Água Doce do Norte'), ('3200201', 'Alegre'), ('3200300', 'Alfredo Chaves'), ('3200359', 'Alto Rio Novo'), ('3200409', 'Anchieta'),
    ('3200508', 'Apiacá'), ('3200607', 'Aracruz'), ('3200706', 'Atílio Vivácqua'), ('3200805', 'Baixo Guandu'), ('3200904', 'Barra de São Francisco'), ('3201001', 'Boa Esperança'), ('3201100', 'Bom Jesus do Norte'), ('3201159', 'Brejetuba'),
    ('3201209', 'Cachoeiro de Itapemirim'), ('3201308', 'Cariacica'), ('3201407', 'Castelo'), ('3201506', 'Colatina'), ('3201605', 'Conceição da Barra'), ('3201704', 'Conceição do Castelo'), ('3201803', 'Divino de São Lourenço'), ('3201902', 'Domingos Martins'),
    ('3202009', 'Dores do Rio Preto'), ('3202108', 'Ecoporanga'), ('3202207', 'Fundão'), ('3202256', 'Governador Lindenberg'), ('3202306', 'Guaçuí'), ('3202405', 'Guarapari'), ('3202454', 'Ibatiba'), ('3202504', 'Ibiraçu'),
    ('3202553', 'Ibitirama'), ('3202603', 'Iconha'), ('3202652', 'Irupi'), ('3202702', 'Itaguaçu'), ('3202801', 'Itapemirim'), ('3202900', 'Itarana'), ('3203007', 'Iúna'), ('3203056', 'Jaguaré'),
    ('3203106', 'Jerônimo Monteiro'), ('3203130', 'João Neiva'), ('3203163', 'Laranja da Terra'), ('3203205', 'Linhares'), ('3203304', 'Mantenópolis'), ('3203320', 'Marataízes'), ('3203346', 'Marechal Floriano'), ('3203353', 'Marilândia'),
    ('3203403', 'Mimoso do Sul'), ('3203502', 'Montanha'), ('3203601', 'Mucurici'), ('3203700', 'Muniz Freire'), ('3203809', 'Muqui'), ('3203908', 'Nova Venécia'), ('3204005', 'Pancas'), ('3204054', 'Pedro Canário'),
    ('3204104', 'Pinheiros'), ('3204203', 'Piúma'), ('3204252', 'Ponto Belo'), ('3204302', 'Presidente Kennedy'), ('3204351', 'Rio Bananal'), ('3204401', 'Rio Novo do Sul'), ('3204500', 'Santa Leopoldina'), ('3204559', 'Santa Maria de Jetibá'),
    ('3204609', 'Santa Teresa'), ('3204658', 'São Domingos do Norte'), ('3204708', 'São Gabriel da Palha'), ('3204807', 'São José do Calçado'), ('3204906', 'São Mateus'), ('3204955', 'São Roque do Canaã'), ('3205002', 'Serra'), ('3205010', 'Sooretama'),
    ('3205036', 'Vargem Alta'), ('3205069', 'Venda Nova do Imigrante'), ('3205101', 'Viana'), ('3205150', 'Vila Pavão'), ('3205176', 'Vila Valério'), ('3205200', 'Vila Velha'), ('3205309', 'Vitória'), ('3300100', 'Angra dos Reis'),
    ('3300159', 'Aperibé'), ('3300209', 'Araruama'), ('3300225', 'Areal'), ('3300233', 'Armação dos Búzios'), ('3300258', 'Arraial do Cabo'), ('3300308', 'Barra do Piraí'), ('3300407', 'Barra Mansa'), ('3300456', 'Belford Roxo'),
    ('3300506', 'Bom Jardim'), ('3300605', 'Bom Jesus do Itabapoana'), ('3300704', 'Cabo Frio'), ('3300803', 'Cachoeiras de Macacu'), ('3300902', 'Cambuci'), ('3300936', 'Carapebus'), ('3300951', 'Comendador Levy Gasparian'), ('3301009', 'Campos dos Goytacazes'),
    ('3301108', 'Cantagalo'), ('3301157', 'Cardoso Moreira'), ('3301207', 'Carmo'), ('3301306', 'Casimiro de Abreu'), ('3301405', 'Conceição de Macabu'), ('3301504', 'Cordeiro'), ('3301603', 'Duas Barras'), ('3301702', 'Duque de Caxias'),
    ('3301801', 'Engenheiro Paulo de Frontin'), ('3301850', 'Guapimirim'), ('3301876', 'Iguaba Grande'), ('3301900', 'Itaboraí'), ('3302007', 'Itaguaí'), ('3302056', 'Italva'), ('3302106', 'Itaocara'), ('3302205', 'Itaperuna'),
    ('3302254', 'Itatiaia'), ('3302270', 'Japeri'), ('3302304', 'Laje do Muriaé'), ('3302403', 'Macaé'), ('3302452', 'Macuco'), ('3302502', 'Magé'), ('3302601', 'Mangaratiba'), ('3302700', 'Maricá'),
    ('3302809', 'Mendes'), ('3302858', 'Mesquita'), ('3302908', 'Miguel Pereira'), ('3303005', 'Miracema'), ('3303104', 'Natividade'), ('3303203', 'Nilópolis'), ('3303302', 'Niterói'), ('3303401', 'Nova Friburgo'),
    ('3303500', 'Nova Iguaçu'), ('3303609', 'Paracambi'), ('3303708', 'Paraíba do Sul'), ('3303807', 'Paraty'), ('3303856', 'Paty do Alferes'), ('3303906', 'Petrópolis'), ('3303955', 'Pinheiral'), ('3304003', 'Piraí'),
    ('3304102', 'Porciúncula'), ('3304110', 'Porto Real'), ('3304128', 'Quatis'), ('3304144', 'Queimados'), ('3304151', 'Quissamã'), ('3304201', 'Resende'), ('3304300', 'Rio Bonito'), ('3304409', 'Rio Claro'),
    ('3304508', 'Rio das Flores'), ('3304524', 'Rio das Ostras'), ('3304557', 'Rio de Janeiro'), ('3304607', 'Santa Maria Madalena'), ('3304706', 'Santo Antônio de Pádua'), ('3304755', 'São Francisco de Itabapoana'), ('3304805', 'São Fidélis'), ('3304904', 'São Gonçalo'),
    ('3305000', 'São João da Barra'), ('3305109', 'São João de Meriti'), ('3305133', 'São José de Ubá'), ('3305158', 'São José do Vale do Rio Preto'), ('3305208', 'São Pedro da Aldeia'), ('3305307', 'São Sebastião do Alto'), ('3305406', 'Sapucaia'), ('3305505', 'Saquarema'),
    ('3305554', 'Seropédica'), ('3305604', 'Silva Jardim'), ('3305703', 'Sumidouro'), ('3305752', 'Tanguá'), ('3305802', 'Teresópolis'), ('3305901', 'Trajano de Moraes'), ('3306008', 'Três Rios'), ('3306107', 'Valença'),
    ('3306156', 'Varre-Sai'), ('3306206', 'Vassouras'), ('3306305', 'Volta Redonda'), ('3500105', 'Adamantina'), ('3500204', 'Adolfo'), ('3500303', 'Aguaí'), ('3500402', 'Águas da Prata'), ('3500501', 'Águas de Lindóia'),
    ('3500550', 'Águas de Santa Bárbara'), ('3500600', 'Águas de São Pedro'), ('3500709', 'Agudos'), ('3500758', 'Alambari'), ('3500808', 'Alfredo Marcondes'), ('3500907', 'Altair'), ('3501004', 'Altinópolis'), ('3501103', 'Alto Alegre'),
    ('3501152', 'Alumínio'), ('3501202', 'Álvares Florence'), ('3501301', 'Álvares Machado'), ('3501400', 'Álvaro de Carvalho'), ('3501509', 'Alvinlândia'), ('3501608', 'Americana'), ('3501707', 'Américo Brasiliense'), ('3501806', 'Américo de Campos'),
    ('3501905', 'Amparo'), ('3502002', 'Analândia'), ('3502101', 'Andradina'), ('3502200', 'Angatuba'), ('3502309', 'Anhembi'), ('3502408', 'Anhumas'), ('3502507', 'Aparecida'), ('3502606', 'Aparecida d''Oeste'),
    ('3502705', 'Apiaí'), ('3502754', 'Araçariguama'), ('3502804', 'Araçatuba'), ('3502903', 'Araçoiaba da Serra'), ('3503000', 'Aramina'), ('3503109', 'Arandu'), ('3503158', 'Arapeí'), ('3503208', 'Araraquara'),
    ('3503307', 'Araras'), ('3503356', 'Arco-Íris'), ('3503406', 'Arealva'), ('3503505', 'Areias'), ('3503604', 'Areiópolis'), ('3503703', 'Ariranha'), ('3503802', 'Artur Nogueira'), ('3503901', 'Arujá'),
    ('3503950', 'Aspásia'), ('3504008', 'Assis'), ('3504107', 'Atibaia'), ('3504206', 'Auriflama'), ('3504305', 'Avaí'), ('3504404', 'Avanhandava'), ('3504503', 'Avaré'), ('3504602', 'Bady Bassitt'),
    ('3504701', 'Balbinos'), ('3504800', 'Bálsamo'), ('3504909', 'Bananal'), ('3505005', 'Barão de Antonina'), ('3505104', 'Barbosa'), ('3505203', 'Bariri'), ('3505302', 'Barra Bonita'), ('3505351', 'Barra do Chapéu'),
    ('3505401', 'Barra do Turvo'), ('3505500', 'Barretos'), ('3505609', 'Barrinha'), ('3505708', 'Barueri'), ('3505807', 'Bastos'), ('3505906', 'Batatais'), ('3506003', 'Bauru'), ('3506102', 'Bebedouro'),
    ('3506201', 'Bento de Abreu'), ('3506300', 'Bernardino de Campos'), ('3506359', 'Bertioga'), ('3506409', 'Bilac'), ('3506508', 'Birigui'), ('3506607', 'Biritiba Mirim'), ('3506706', 'Boa Esperança do Sul'), ('3506805', 'Bocaina'),
    ('3506904', 'Bofete'), ('3507001', 'Boituva'), ('3507100', 'Bom Jesus dos Perdões'), ('3507159', 'Bom Sucesso de Itararé'), ('3507209', 'Borá'), ('3507308', 'Boracéia'), ('3507407', 'Borborema'), ('3507456', 'Borebi'),
    ('3507506', 'Botucatu'), ('3507605', 'Bragança Paulista'), ('3507704', 'Braúna'), ('3507753', 'Brejo Alegre'), ('3507803', 'Brodowski'), ('3507902', 'Brotas'), ('3508009', 'Buri'), ('3508108', 'Buritama'),
    ('3508207', 'Buritizal'), ('3508306', 'Cabrália Paulista'), ('3508405', 'Cabreúva'), ('3508504', 'Caçapava'), ('3508603', 'Cachoeira Paulista'), ('3508702', 'Caconde'), ('3508801', 'Cafelândia'), ('3508900', 'Caiabu'),
    ('3509007', 'Caieiras'), ('3509106', 'Caiuá'), ('3509205', 'Cajamar'), ('3509254', 'Cajati'), ('3509304', 'Cajobi'), ('3509403', 'Cajuru'), ('3509452', 'Campina do Monte Alegre'), ('3509502', 'Campinas'),
    ('3509601', 'Campo Limpo Paulista'), ('3509700', 'Campos do Jordão'), ('3509809', 'Campos Novos Paulista'), ('3509908', 'Cananéia'), ('3509957', 'Canas'), ('3510005', 'Cândido Mota'), ('3510104', 'Cândido Rodrigues'), ('3510153', 'Canitar'),
    ('3510203', 'Capão Bonito'), ('3510302', 'Capela do Alto'), ('3510401', 'Capivari'), ('3510500', 'Caraguatatuba'), ('3510609', 'Carapicuíba'), ('3510708', 'Cardoso'), ('3510807', 'Casa Branca'), ('3510906', 'Cássia dos Coqueiros'),
    ('3511003', 'Castilho'), ('3511102', 'Catanduva'), ('3511201', 'Catiguá'), ('3511300', 'Cedral'), ('3511409', 'Cerqueira César'), ('3511508', 'Cerquilho'), ('3511607', 'Cesário Lange'), ('3511706', 'Charqueada'),
    ('3511904', 'Clementina'), ('3512001', 'Colina'), ('3512100', 'Colômbia'), ('3512209', 'Conchal'), ('3512308', 'Conchas'), ('3512407', 'Cordeirópolis'), ('3512506', 'Coroados'), ('3512605', 'Coronel Macedo'),
    ('3512704', 'Corumbataí'), ('3512803', 'Cosmópolis'), ('3512902', 'Cosmorama'), ('3513009', 'Cotia'), ('3513108', 'Cravinhos'), ('3513207', 'Cristais Paulista'), ('3513306', 'Cruzália'), ('3513405', 'Cruzeiro'),
    ('3513504', 'Cubatão'), ('3513603', 'Cunha'), ('3513702', 'Descalvado'), ('3513801', 'Diadema'), ('3513850', 'Dirce Reis'), ('3513900', 'Divinolândia'), ('3514007', 'Dobrada'), ('3514106', 'Dois Córregos'),
    ('3514205', 'Dolcinópolis'), ('3514304', 'Dourado'), ('3514403', 'Dracena'), ('3514502', 'Duartina'), ('3514601', 'Dumont'), ('3514700', 'Echaporã'), ('3514809', 'Eldorado'), ('3514908', 'Elias Fausto'),
    ('3514924', 'Elisiário'), ('3514957', 'Embaúba'), ('3515004', 'Embu das Artes'), ('3515103', 'Embu-Guaçu'), ('3515129', 'Emilianópolis'), ('3515152', 'Engenheiro Coelho'), ('3515186', 'Espírito Santo do Pinhal'), ('3515194', 'Espírito Santo do Turvo'),
    ('3515202', 'Estrela d''Oeste'), ('3515301', 'Estrela do Norte'), ('3515350', 'Euclides da Cunha Paulista'), ('3515400', 'Fartura'), ('3515509', 'Fernandópolis'), ('3515608', 'Fernando Prestes'), ('3515657', 'Fernão'), ('3515707', 'Ferraz de Vasconcelos'),
    ('3515806', 'Flora Rica'), ('3515905', 'Floreal'), ('3516002', 'Flórida Paulista'), ('3516101', 'Florínea'), ('3516200', 'Franca'), ('3516309', 'Francisco Morato'), ('3516408', 'Franco da Rocha'), ('3516507', 'Gabriel Monteiro'),
    ('3516606', 'Gália'), ('3516705', 'Garça'), ('3516804', 'Gastão Vidigal'), ('3516853', 'Gavião Peixoto'), ('3516903', 'General Salgado'), ('3517000', 'Getulina'), ('3517109', 'Glicério'), ('3517208', 'Guaiçara'),
    ('3517307', 'Guaimbê'), ('3517406', 'Guaíra'), ('3517505', 'Guapiaçu'), ('3517604', 'Guapiara'), ('3517703', 'Guará'), ('3517802', 'Guaraçaí'), ('3517901', 'Guaraci'), ('3518008', 'Guarani d''Oeste'),
    ('3518107', 'Guarantã'), ('3518206', 'Guararapes'), ('3518305', 'Guararema'), ('3518404', 'Guaratinguetá'), ('3518503', 'Guareí'), ('3518602', 'Guariba'), ('3518701', 'Guarujá'), ('3518800', 'Guarulhos'),
    ('3518859', 'Guatapará'), ('3518909', 'Guzolândia'), ('3519006', 'Herculândia'), ('3519055', 'Holambra'), ('3519071', 'Hortolândia'), ('3519105', 'Iacanga'), ('3519204', 'Iacri'), ('3519253', 'Iaras'),
    ('3519303', 'Ibaté'), ('3519402', 'Ibirá'), ('3519501', 'Ibirarema'), ('3519600', 'Ibitinga'), ('3519709', 'Ibiúna'), ('3519808', 'Icém'), ('3519907', 'Iepê'), ('3520004', 'Igaraçu do Tietê'),
    ('3520103', 'Igarapava'), ('3520202', 'Igaratá'), ('3520301', 'Iguape'), ('3520400', 'Ilhabela'), ('3520426', 'Ilha Comprida'), ('3520442', 'Ilha Solteira'), ('3520509', 'Indaiatuba'), ('3520608', 'Indiana'),
    ('3520707', 'Indiaporã'), ('3520806', 'Inúbia Paulista'), ('3520905', 'Ipaussu'), ('3521002', 'Iperó'), ('3521101', 'Ipeúna'), ('3521150', 'Ipiguá'), ('3521200', 'Iporanga'), ('3521309', 'Ipuã'),
    ('3521408', 'Iracemápolis'), ('3521507', 'Irapuã'), ('3521606', 'Irapuru'), ('3521705', 'Itaberá'), ('3521804', 'Itaí'), ('3521903', 'Itajobi'), ('3522000', 'Itaju'), ('3522109', 'Itanhaém'),
    ('3522158', 'Itaoca'), ('3522208', 'Itapecerica da Serra'), ('3522307', 'Itapetininga'), ('3522406', 'Itapeva'), ('3522505', 'Itapevi'), ('3522604', 'Itapira'), ('3522653', 'Itapirapuã Paulista'), ('3522703', 'Itápolis'),
    ('3522802', 'Itaporanga'), ('3522901', 'Itapuí'), ('3523008', 'Itapura'), ('3523107', 'Itaquaquecetuba'), ('3523206', 'Itararé'), ('3523305', 'Itariri'), ('3523404', 'Itatiba'), ('3523503', 'Itatinga'),
    ('3523602', 'Itirapina'), ('3523701', 'Itirapuã'), ('3523800', 'Itobi'), ('3523909', 'Itu'), ('3524006', 'Itupeva'), ('3524105', 'Ituverava'), ('3524204', 'Jaborandi'), ('3524303', 'Jaboticabal'),
    ('3524402', 'Jacareí'), ('3524501', 'Jaci'), ('3524600', 'Jacupiranga'), ('3524709', 'Jaguariúna'), ('3524808', 'Jales'), ('3524907', 'Jambeiro'), ('3525003', 'Jandira'), ('3525102', 'Jardinópolis'),
    ('3525201', 'Jarinu'), ('3525300', 'Jaú'), ('3525409', 'Jeriquara'), ('3525508', 'Joanópolis'), ('3525607', 'João Ramalho'), ('3525706', 'José Bonifácio'), ('3525805', 'Júlio Mesquita'), ('3525854', 'Jumirim'),
    ('3525904', 'Jundiaí'), ('3526001', 'Junqueirópolis'), ('3526100', 'Juquiá'), ('3526209', 'Juquitiba'), ('3526308', 'Lagoinha'), ('3526407', 'Laranjal Paulista'), ('3526506', 'Lavínia'), ('3526605', 'Lavrinhas'),
    ('3526704', 'Leme'), ('3526803', 'Lençóis Paulista'), ('3526902', 'Limeira'), ('3527009', 'Lindóia'), ('3527108', 'Lins'), ('3527207', 'Lorena'), ('3527256', 'Lourdes'), ('3527306', 'Louveira'),
    ('3527405', 'Lucélia'), ('3527504', 'Lucianópolis'), ('3527603', 'Luís Antônio'), ('3527702', 'Luiziânia'), ('3527801', 'Lupércio'), ('3527900', 'Lutécia'), ('3528007', 'Macatuba'), ('3528106', 'Macaubal'),
    ('3528205', 'Macedônia'), ('3528304', 'Magda'), ('3528403', 'Mairinque'), ('3528502', 'Mairiporã'), ('3528601', 'Manduri'), ('3528700', 'Marabá Paulista'), ('3528809', 'Maracaí'), ('3528858', 'Marapoama'),
    ('3528908', 'Mariápolis'), ('3529005', 'Marília'), ('3529104', 'Marinópolis'), ('3529203', 'Martinópolis'), ('3529302', 'Matão'), ('3529401', 'Mauá'), ('3529500', 'Mendonça'), ('3529609', 'Meridiano'),
    ('3529658', 'Mesópolis'), ('3529708', 'Miguelópolis'), ('3529807', 'Mineiros do Tietê'), ('3529906', 'Miracatu'), ('3530003', 'Mira Estrela'), ('3530102', 'Mirandópolis'), ('3530201', 'Mirante do Paranapanema'), ('3530300', 'Mirassol'),
    ('3530409', 'Mirassolândia'), ('3530508', 'Mococa'), ('3530607', 'Mogi das Cruzes'), ('3530706', 'Mogi Guaçu'), ('3530805', 'Mogi Mirim'), ('3530904', 'Mombuca'), ('3531001', 'Monções'), ('3531100', 'Mongaguá'),
    ('3531209', 'Monte Alegre do Sul'), ('3531308', 'Monte Alto'), ('3531407', 'Monte Aprazível'), ('3531506', 'Monte Azul Paulista'), ('3531605', 'Monte Castelo'), ('3531704', 'Monteiro Lobato'), ('3531803', 'Monte Mor'), ('3531902', 'Morro Agudo'),
    ('3532009', 'Morungaba'), ('3532058', 'Motuca'), ('3532108', 'Murutinga do Sul'), ('3532157', 'Nantes'), ('3532207', 'Narandiba'), ('3532306', 'Natividade da Serra'), ('3532405', 'Nazaré Paulista'), ('3532504', 'Neves Paulista'),
    ('3532603', 'Nhandeara'), ('3532702', 'Nipoã'), ('3532801', 'Nova Aliança'), ('3532827', 'Nova Campina'), ('3532843', 'Nova Canaã Paulista'), ('3532868', 'Nova Castilho'), ('3532900', 'Nova Europa'), ('3533007', 'Nova Granada'),
    ('3533106', 'Nova Guataporanga'), ('3533205', 'Nova Independência'), ('3533254', 'Novais'), ('3533304', 'Nova Luzitânia'), ('3533403', 'Nova Odessa'), ('3533502', 'Novo Horizonte'), ('3533601', 'Nuporanga'), ('3533700', 'Ocauçu'),
    ('3533809', 'Óleo'), ('3533908', 'Olímpia'), ('3534005', 'Onda Verde'), ('3534104', 'Oriente'), ('3534203', 'Orindiúva'), ('3534302', 'Orlândia'), ('3534401', 'Osasco'), ('3534500', 'Oscar Bressane'),
    ('3534609', 'Osvaldo Cruz'), ('3534708', 'Ourinhos'), ('3534757', 'Ouroeste'), ('3534807', 'Ouro Verde'), ('3534906', 'Pacaembu'), ('3535002', 'Palestina'), ('3535101', 'Palmares Paulista'), ('3535200', 'Palmeira d''Oeste'),
    ('3535309', 'Palmital'), ('3535408', 'Panorama'), ('3535507', 'Paraguaçu Paulista'), ('3535606', 'Paraibuna'), ('3535705', 'Paraíso'), ('3535804', 'Paranapanema'), ('3535903', 'Paranapuã'), ('3536000', 'Parapuã'),
    ('3536109', 'Pardinho'), ('3536208', 'Pariquera-Açu'), ('3536257', 'Parisi'), ('3536307', 'Patrocínio Paulista'), ('3536406', 'Paulicéia'), ('3536505', 'Paulínia'), ('3536570', 'Paulistânia'), ('3536604', 'Paulo de Faria'),
    ('3536703', 'Pederneiras'), ('3536802', 'Pedra Bela'), ('3536901', 'Pedranópolis'), ('3537008', 'Pedregulho'), ('3537107', 'Pedreira'), ('3537156', 'Pedrinhas Paulista'), ('3537206', 'Pedro de Toledo'), ('3537305', 'Penápolis'),
    ('3537404', 'Pereira Barreto'), ('3537503', 'Pereiras'), ('3537602', 'Peruíbe'), ('3537701', 'Piacatu'), ('3537800', 'Piedade'), ('3537909', 'Pilar do Sul'), ('3538006', 'Pindamonhangaba'), ('3538105', 'Pindorama'),
    ('3538204', 'Pinhalzinho'), ('3538303', 'Piquerobi'), ('3538501', 'Piquete'), ('3538600', 'Piracaia'), ('3538709', 'Piracicaba'), ('3538808', 'Piraju'), ('3538907', 'Pirajuí'), ('3539004', 'Pirangi'),
    ('3539103', 'Pirapora do Bom Jesus'), ('3539202', 'Pirapozinho'), ('3539301', 'Pirassununga'), ('3539400', 'Piratininga'), ('3539509', 'Pitangueiras'), ('3539608', 'Planalto'), ('3539707', 'Platina'), ('3539806', 'Poá'),
    ('3539905', 'Poloni'), ('3540002', 'Pompéia'), ('3540101', 'Pongaí'), ('3540200', 'Pontal'), ('3540259', 'Pontalinda'), ('3540309', 'Pontes Gestal'), ('3540408', 'Populina'), ('3540507', 'Porangaba'),
    ('3540606', 'Porto Feliz'), ('3540705', 'Porto Ferreira'), ('3540754', 'Potim'), ('3540804', 'Potirendaba'), ('3540853', 'Pracinha'), ('3540903', 'Pradópolis'), ('3541000', 'Praia Grande'), ('3541059', 'Pratânia'),
    ('3541109', 'Presidente Alves'), ('3541208', 'Presidente Bernardes'), ('3541307', 'Presidente Epitácio'), ('3541406', 'Presidente Prudente'), ('3541505', 'Presidente Venceslau'), ('3541604', 'Promissão'), ('3541653', 'Quadra'), ('3541703', 'Quatá'),
    ('3541802', 'Queiroz'), ('3541901', 'Queluz'), ('3542008', 'Quintana'), ('3542107', 'Rafard'), ('3542206', 'Rancharia'), ('3542305', 'Redenção da Serra'), ('3542404', 'Regente Feijó'), ('3542503', 'Reginópolis'),
    ('3542602', 'Registro'), ('3542701', 'Restinga'), ('3542800', 'Ribeira'), ('3542909', 'Ribeirão Bonito'), ('3543006', 'Ribeirão Branco'), ('3543105', 'Ribeirão Corrente'), ('3543204', 'Ribeirão do Sul'), ('3543238', 'Ribeirão dos Índios'),
    ('3543253', 'Ribeirão Grande'), ('3543303', 'Ribeirão Pires'), ('3543402', 'Ribeirão Preto'), ('3543501', 'Riversul'), ('3543600', 'Rifaina'), ('3543709', 'Rincão'), ('3543808', 'Rinópolis'), ('3543907', 'Rio Claro'),
    ('3544004', 'Rio das Pedras'), ('3544103', 'Rio Grande da Serra'), ('3544202', 'Riolândia'), ('3544251', 'Rosana'), ('3544301', 'Roseira'), ('3544400', 'Rubiácea'), ('3544509', 'Rubinéia'), ('3544608', 'Sabino'),
    ('3544707', 'Sagres'), ('3544806', 'Sales'), ('3544905', 'Sales Oliveira'), ('3545001', 'Salesópolis'), ('3545100', 'Salmourão'), ('3545159', 'Saltinho'), ('3545209', 'Salto'), ('3545308', 'Salto de Pirapora'),
    ('3545407', 'Salto Grande'), ('3545506', 'Sandovalina'), ('3545605', 'Santa Adélia'), ('3545704', 'Santa Albertina'), ('3545803', 'Santa Bárbara d''Oeste'), ('3546009', 'Santa Branca'), ('3546108', 'Santa Clara d''Oeste'), ('3546207', 'Santa Cruz da Conceição'),
    ('3546256', 'Santa Cruz da Esperança'), ('3546306', 'Santa Cruz das Palmeiras'), ('3546405', 'Santa Cruz do Rio Pardo'), ('3546504', 'Santa Ernestina'), ('3546603', 'Santa Fé do Sul'), ('3546702', 'Santa Gertrudes'), ('3546801', 'Santa Isabel'), ('3546900', 'Santa Lúcia'),
    ('3547007', 'Santa Maria da Serra'), ('3547106', 'Santa Mercedes'), ('3547205', 'Santana da Ponte Pensa'), ('3547304', 'Santana de Parnaíba'), ('3547403', 'Santa Rita d''Oeste'), ('3547502', 'Santa Rita do Passa Quatro'), ('3547601', 'Santa Rosa de Viterbo'), ('3547650', 'Santa Salete'),
    ('3547700', 'Santo Anastácio'), ('3547809', 'Santo André'), ('3547908', 'Santo Antônio da Alegria'), ('3548005', 'Santo Antônio de Posse'), ('3548054', 'Santo Antônio do Aracanguá'), ('3548104', 'Santo Antônio do Jardim'), ('3548203', 'Santo Antônio do Pinhal'), ('3548302', 'Santo Expedito'),
    ('3548401', 'Santópolis do Aguapeí'), ('3548500', 'Santos'), ('3548609', 'São Bento do Sapucaí'), ('3548708', 'São Bernardo do Campo'), ('3548807', 'São Caetano do Sul'), ('3548906', 'São Carlos'), ('3549003', 'São Francisco'), ('3549102', 'São João da Boa Vista'),
    ('3549201', 'São João das Duas Pontes'), ('3549250', 'São João de Iracema'), ('3549300', 'São João do Pau d''Alho'), ('3549409', 'São Joaquim da Barra'), ('3549508', 'São José da Bela Vista'), ('3549607', 'São José do Barreiro'), ('3549706', 'São José do Rio Pardo'), ('3549805', 'São José do Rio Preto'),
    ('3549904', 'São José dos Campos'), ('3549953', 'São Lourenço da Serra'), ('3550001', 'São Luiz do Paraitinga'), ('3550100', 'São Manuel'), ('3550209', 'São Miguel Arcanjo'), ('3550308', 'São Paulo'), ('3550407', 'São Pedro'), ('3550506', 'São Pedro do Turvo'),
    ('3550605', 'São Roque'), ('3550704', 'São Sebastião'), ('3550803', 'São Sebastião da Grama'), ('3550902', 'São Simão'), ('3551009', 'São Vicente'), ('3551108', 'Sarapuí'), ('3551207', 'Sarutaiá'), ('3551306', 'Sebastianópolis do Sul'),
    ('3551405', 'Serra Azul'), ('3551504', 'Serrana'), ('3551603', 'Serra Negra'), ('3551702', 'Sertãozinho'), ('3551801', 'Sete Barras'), ('3551900', 'Severínia'), ('3552007', 'Silveiras'), ('3552106', 'Socorro'),
    ('3552205', 'Sorocaba'), ('3552304', 'Sud Mennucci'), ('3552403', 'Sumaré'), ('3552502', 'Suzano'), ('3552551', 'Suzanápolis'), ('3552601', 'Tabapuã'), ('3552700', 'Tabatinga'), ('3552809', 'Taboão da Serra'),
    ('3552908', 'Taciba'), ('3553005', 'Taguaí'), ('3553104', 'Taiaçu'), ('3553203', 'Taiúva'), ('3553302', 'Tambaú'), ('3553401', 'Tanabi'), ('3553500', 'Tapiraí'), ('3553609', 'Tapiratiba'),
    ('3553658', 'Taquaral'), ('3553708', 'Taquaritinga'), ('3553807', 'Taquarituba'), ('3553856', 'Taquarivaí'), ('3553906', 'Tarabai'), ('3553955', 'Tarumã'), ('3554003', 'Tatuí'), ('3554102', 'Taubaté'),
    ('3554201', 'Tejupá'), ('3554300', 'Teodoro Sampaio'), ('3554409', 'Terra Roxa'), ('3554508', 'Tietê'), ('3554607', 'Timburi'), ('3554656', 'Torre de Pedra'), ('3554706', 'Torrinha'), ('3554755', 'Trabiju'),
    ('3554805', 'Tremembé'), ('3554904', 'Três Fronteiras'), ('3554953', 'Tuiuti'), ('3555000', 'Tupã'), ('3555109', 'Tupi Paulista'), ('3555208', 'Turiúba'), ('3555307', 'Turmalina'), ('3555356', 'Ubarana'),
    ('3555406', 'Ubatuba'), ('3555505', 'Ubirajara'), ('3555604', 'Uchoa'), ('3555703', 'União Paulista'), ('3555802', 'Urânia'), ('3555901', 'Uru'), ('3556008', 'Urupês'), ('3556107', 'Valentim Gentil'),
    ('3556206', 'Valinhos'), ('3556305', 'Valparaíso'), ('3556354', 'Vargem'), ('3556404', 'Vargem Grande do Sul'), ('3556453', 'Vargem Grande Paulista'), ('3556503', 'Várzea Paulista'), ('3556602', 'Vera Cruz'), ('3556701', 'Vinhedo'),
    ('3556800', 'Viradouro'), ('3556909', 'Vista Alegre do Alto'), ('3556958', 'Vitória Brasil'), ('3557006', 'Votorantim'), ('3557105', 'Votuporanga'), ('3557154', 'Zacarias'), ('3557204', 'Chavantes'), ('3557303', 'Estiva Gerbi'),
    ('4100103', 'Abatiá'), ('4100202', 'Adrianópolis'), ('4100301', 'Agudos do Sul'), ('4100400', 'Almirante Tamandaré'), ('4100459', 'Altamira do Paraná'), ('4100509', 'Altônia'), ('4100608', 'Alto Paraná'), ('4100707', 'Alto Piquiri'),
    ('4100806', 'Alvorada do Sul'), ('4100905', 'Amaporã'), ('4101002', 'Ampére'), ('4101051', 'Anahy'), ('4101101', 'Andirá'), ('4101150', 'Ângulo'), ('4101200', 'Antonina'), ('4101309', 'Antônio Olinto'),
    ('4101408', 'Apucarana'), ('4101507', 'Arapongas'), ('4101606', 'Arapoti'), ('4101655', 'Arapuã'), ('4101705', 'Araruna'), ('4101804', 'Araucária'), ('4101853', 'Ariranha do Ivaí'), ('4101903', 'Assaí'),
    ('4102000', 'Assis Chateaubriand'), ('4102109', 'Astorga'), ('4102208', 'Atalaia'), ('4102307', 'Balsa Nova'), ('4102406', 'Bandeirantes'), ('4102505', 'Barbosa Ferraz'), ('4102604', 'Barracão'), ('4102703', 'Barra do Jacaré'),
    ('4102752', 'Bela Vista da Caroba'), ('4102802', 'Bela Vista do Paraíso'), ('4102901', 'Bituruna'), ('4103008', 'Boa Esperança'), ('4103024', 'Boa Esperança do Iguaçu'), ('4103040', 'Boa Ventura de São Roque'), ('4103057', 'Boa Vista da Aparecida'), ('4103107', 'Bocaiúva do Sul'),
    ('4103156', 'Bom Jesus do Sul'), ('4103206', 'Bom Sucesso'), ('4103222', 'Bom Sucesso do Sul'), ('4103305', 'Borrazópolis'), ('4103354', 'Braganey'), ('4103370', 'Brasilândia do Sul'), ('4103404', 'Cafeara'), ('4103453', 'Cafelândia'),
    ('4103479', 'Cafezal do Sul'), ('4103503', 'Califórnia'), ('4103602', 'Cambará'), ('4103701', 'Cambé'), ('4103800', 'Cambira'), ('4103909', 'Campina da Lagoa'), ('4103958', 'Campina do Simão'), ('4104006', 'Campina Grande do Sul'),
    ('4104055', 'Campo Bonito'), ('4104105', 'Campo do Tenente'), ('4104204', 'Campo Largo'), ('4104253', 'Campo Magro'), ('4104303', 'Campo Mourão'), ('4104402', 'Cândido de Abreu'), ('4104428', 'Candói'), ('4104451', 'Cantagalo'),
    ('4104501', 'Capanema'), ('4104600', 'Capitão Leônidas Marques'), ('4104659', 'Carambeí'), ('4104709', 'Carlópolis'), ('4104808', 'Cascavel'), ('4104907', 'Castro'), ('4105003', 'Catanduvas'), ('4105102', 'Centenário do Sul'),
    ('4105201', 'Cerro Azul'), ('4105300', 'Céu Azul'), ('4105409', 'Chopinzinho'), ('4105508', 'Cianorte'), ('4105607', 'Cidade Gaúcha'), ('4105706', 'Clevelândia'), ('4105805', 'Colombo'), ('4105904', 'Colorado'),
    ('4106001', 'Congonhinhas'), ('4106100', 'Conselheiro Mairinck'), ('4106209', 'Contenda'), ('4106308', 'Corbélia'), ('4106407', 'Cornélio Procópio'), ('4106456', 'Coronel Domingos Soares'), ('4106506', 'Coronel Vivida'), ('4106555', 'Corumbataí do Sul'),
    ('4106571', 'Cruzeiro do Iguaçu'), ('4106605', 'Cruzeiro do Oeste'), ('4106704', 'Cruzeiro do Sul'), ('4106803', 'Cruz Machado'), ('4106852', 'Cruzmaltina'), ('4106902', 'Curitiba'), ('4107009', 'Curiúva'), ('4107108', 'Diamante do Norte'),
    ('4107124', 'Diamante do Sul'), ('4107157', 'Diamante D''Oeste'), ('4107207', 'Dois Vizinhos'), ('4107256', 'Douradina'), ('4107306', 'Doutor Camargo'), ('4107405', 'Enéas Marques'), ('4107504', 'Engenheiro Beltrão'), ('4107520', 'Esperança Nova'),
    ('4107538', 'Entre Rios do Oeste'), ('4107546', 'Espigão Alto do Iguaçu'), ('4107553', 'Farol'), ('4107603', 'Faxinal'), ('4107652', 'Fazenda Rio Grande'), ('4107702', 'Fênix'), ('4107736', 'Fernandes Pinheiro'), ('4107751', 'Figueira'),
    ('4107801', 'Floraí'), ('4107850', 'Flor da Serra do Sul'), ('4107900', 'Floresta'), ('4108007', 'Florestópolis'), ('4108106', 'Flórida'), ('4108205', 'Formosa do Oeste'), ('4108304', 'Foz do Iguaçu'), ('4108320', 'Francisco Alves'),
    ('4108403', 'Francisco Beltrão'), ('4108452', 'Foz do Jordão'), ('4108502', 'General Carneiro'), ('4108551', 'Godoy Moreira'), ('4108601', 'Goioerê'), ('4108650', 'Goioxim'), ('4108700', 'Grandes Rios'), ('4108809', 'Guaíra'),
    ('4108908', 'Guairaçá'), ('4108957', 'Guamiranga'), ('4109005', 'Guapirama'), ('4109104', 'Guaporema'), ('4109203', 'Guaraci'), ('4109302', 'Guaraniaçu'), ('4109401', 'Guarapuava'), ('4109500', 'Guaraqueçaba'),
    ('4109609', 'Guaratuba'), ('4109658', 'Honório Serpa'), ('4109708', 'Ibaiti'), ('4109757', 'Ibema'), ('4109807', 'Ibiporã'), ('4109906', 'Icaraíma'), ('4110003', 'Iguaraçu'), ('4110052', 'Iguatu'),
    ('4110078', 'Imbaú'), ('4110102', 'Imbituva'), ('4110201', 'Inácio Martins'), ('4110300', 'Inajá'), ('4110409', 'Indianópolis'), ('4110508', 'Ipiranga'), ('4110607', 'Iporã'), ('4110656', 'Iracema do Oeste'),
    ('4110706', 'Irati'), ('4110805', 'Iretama'), ('4110904', 'Itaguajé'), ('4110953', 'Itaipulândia'), ('4111001', 'Itambaracá'), ('4111100', 'Itambé'), ('4111209', 'Itapejara d''Oeste'), ('4111258', 'Itaperuçu'),
    ('4111308', 'Itaúna do Sul'), ('4111407', 'Ivaí'), ('4111506', 'Ivaiporã'), ('4111555', 'Ivaté'), ('4111605', 'Ivatuba'), ('4111704', 'Jaboti'), ('4111803', 'Jacarezinho'), ('4111902', 'Jaguapitã'),
    ('4112009', 'Jaguariaíva'), ('4112108', 'Jandaia do Sul'), ('4112207', 'Janiópolis'), ('4112306', 'Japira'), ('4112405', 'Japurá'), ('4112504', 'Jardim Alegre'), ('4112603', 'Jardim Olinda'), ('4112702', 'Jataizinho'),
    ('4112751', 'Jesuítas'), ('4112801', 'Joaquim Távora'), ('4112900', 'Jundiaí do Sul'), ('4112959', 'Juranda'), ('4113007', 'Jussara'), ('4113106', 'Kaloré'), ('4113205', 'Lapa'), ('4113254', 'Laranjal'),
    ('4113304', 'Laranjeiras do Sul'), ('4113403', 'Leópolis'), ('4113429', 'Lidianópolis'), ('4113452', 'Lindoeste'), ('4113502', 'Loanda'), ('4113601', 'Lobato'), ('4113700', 'Londrina'), ('4113734', 'Luiziana'),
    ('4113759', 'Lunardelli'), ('4113809', 'Lupionópolis'), ('4113908', 'Mallet'), ('4114005', 'Mamborê'), ('4114104', 'Mandaguaçu'), ('4114203', 'Mandaguari'), ('4114302', 'Mandirituba'), ('4114351', 'Manfrinópolis'),
    ('4114401', 'Mangueirinha'), ('4114500', 'Manoel Ribas'), ('4114609', 'Marechal Cândido Rondon'), ('4114708', 'Maria Helena'), ('4114807', 'Marialva'), ('4114906', 'Marilândia do Sul'), ('4115002', 'Marilena'), ('4115101', 'Mariluz'),
    ('4115200', 'Maringá'), ('4115309', 'Mariópolis'), ('4115358', 'Maripá'), ('4115408', 'Marmeleiro'), ('4115457', 'Marquinho'), ('4115507', 'Marumbi'), ('4115606', 'Matelândia'), ('4115705', 'Matinhos'),
    ('4115739', 'Mato Rico'), ('4115754', 'Mauá da Serra'), ('4115804', 'Medianeira'), ('4115853', 'Mercedes'), ('4115903', 'Mirador'), ('4116000', 'Miraselva'), ('4116059', 'Missal'), ('4116109', 'Moreira Sales'),
    ('4116208', 'Morretes'), ('4116307', 'Munhoz de Melo'), ('4116406', 'Nossa Senhora das Graças'), ('4116505', 'Nova Aliança do Ivaí'), ('4116604', 'Nova América da Colina'), ('4116703', 'Nova Aurora'), ('4116802', 'Nova Cantu'), ('4116901', 'Nova Esperança'),
    ('4116950', 'Nova Esperança do Sudoeste'), ('4117008', 'Nova Fátima'), ('4117057', 'Nova Laranjeiras'), ('4117107', 'Nova Londrina'), ('4117206', 'Nova Olímpia'), ('4117214', 'Nova Santa Bárbara'), ('4117222', 'Nova Santa Rosa'), ('4117255', 'Nova Prata do Iguaçu'),
    ('4117271', 'Nova Tebas'), ('4117297', 'Novo Itacolomi'), ('4117305', 'Ortigueira'), ('4117404', 'Ourizona'), ('4117453', 'Ouro Verde do Oeste'), ('4117503', 'Paiçandu'), ('4117602', 'Palmas'), ('4117701', 'Palmeira'),
    ('4117800', 'Palmital'), ('4117909', 'Palotina'), ('4118006', 'Paraíso do Norte'), ('4118105', 'Paranacity'), ('4118204', 'Paranaguá'), ('4118303', 'Paranapoema'), ('4118402', 'Paranavaí'), ('4118451', 'Pato Bragado'),
    ('4118501', 'Pato Branco'), ('4118600', 'Paula Freitas'), ('4118709', 'Paulo Frontin'), ('4118808', 'Peabiru'), ('4118857', 'Perobal'), ('4118907', 'Pérola'), ('4119004', 'Pérola d''Oeste'), ('4119103', 'Piên'),
    ('4119152', 'Pinhais'), ('4119202', 'Pinhalão'), ('4119251', 'Pinhal de São Bento'), ('4119301', 'Pinhão'), ('4119400', 'Piraí do Sul'), ('4119509', 'Piraquara'), ('4119608', 'Pitanga'), ('4119657', 'Pitangueiras'),
    ('4119707', 'Planaltina do Paraná'), ('4119806', 'Planalto'), ('4119905', 'Ponta Grossa'), ('4119954', 'Pontal do Paraná'), ('4120002', 'Porecatu'), ('4120101', 'Porto Amazonas'), ('4120150', 'Porto Barreiro'), ('4120200', 'Porto Rico'),
    ('4120309', 'Porto Vitória'), ('4120333', 'Prado Ferreira'), ('4120358', 'Pranchita'), ('4120408', 'Presidente Castelo Branco'), ('4120507', 'Primeiro de Maio'), ('4120606', 'Prudentópolis'), ('4120655', 'Quarto Centenário'), ('4120705', 'Quatiguá'),
    ('4120804', 'Quatro Barras'), ('4120853', 'Quatro Pontes'), ('4120903', 'Quedas do Iguaçu'), ('4121000', 'Querência do Norte'), ('4121109', 'Quinta do Sol'), ('4121208', 'Quitandinha'), ('4121257', 'Ramilândia'), ('4121307', 'Rancho Alegre'),
    ('4121356', 'Rancho Alegre D''Oeste'), ('4121406', 'Realeza'), ('4121505', 'Rebouças'), ('4121604', 'Renascença'), ('4121703', 'Reserva'), ('4121752', 'Reserva do Iguaçu'), ('4121802', 'Ribeirão Claro'), ('4121901', 'Ribeirão do Pinhal'),
    ('4122008', 'Rio Azul'), ('4122107', 'Rio Bom'), ('4122156', 'Rio Bonito do Iguaçu'), ('4122172', 'Rio Branco do Ivaí'), ('4122206', 'Rio Branco do Sul'), ('4122305', 'Rio Negro'), ('4122404', 'Rolândia'), ('4122503', 'Roncador'),
    ('4122602', 'Rondon'), ('4122651', 'Rosário do Ivaí'), ('4122701', 'Sabáudia'), ('4122800', 'Salgado Filho'), ('4122909', 'Salto do Itararé'), ('4123006', 'Salto do Lontra'), ('4123105', 'Santa Amélia'), ('4123204', 'Santa Cecília do Pavão'),
    ('4123303', 'Santa Cruz de Monte Castelo'), ('4123402', 'Santa Fé'), ('4123501', 'Santa Helena'), ('4123600', 'Santa Inês'), ('4123709', 'Santa Isabel do Ivaí'), ('4123808', 'Santa Izabel do Oeste'), ('4123824', 'Santa Lúcia'), ('4123857', 'Santa Maria do Oeste'),
    ('4123907', 'Santa Mariana'), ('4123956', 'Santa Mônica'), ('4124004', 'Santana do Itararé'), ('4124020', 'Santa Tereza do Oeste'), ('4124053', 'Santa Terezinha de Itaipu'), ('4124103', 'Santo Antônio da Platina'), ('4124202', 'Santo Antônio do Caiuá'), ('4124301', 'Santo Antônio do Paraíso'),
    ('4124400', 'Santo Antônio do Sudoeste'), ('4124509', 'Santo Inácio'), ('4124608', 'São Carlos do Ivaí'), ('4124707', 'São Jerônimo da Serra'), ('4124806', 'São João'), ('4124905', 'São João do Caiuá'), ('4125001', 'São João do Ivaí'), ('4125100', 'São João do Triunfo'),
    ('4125209', 'São Jorge d''Oeste'), ('4125308', 'São Jorge do Ivaí'), ('4125357', 'São Jorge do Patrocínio'), ('4125407', 'São José da Boa Vista'), ('4125456', 'São José das Palmeiras'), ('4125506', 'São José dos Pinhais'), ('4125555', 'São Manoel do Paraná'), ('4125605', 'São Mateus do Sul'),
    ('4125704', 'São Miguel do Iguaçu'), ('4125753', 'São Pedro do Iguaçu'), ('4125803', 'São Pedro do Ivaí'), ('4125902', 'São Pedro do Paraná'), ('4126009', 'São Sebastião da Amoreira'), ('4126108', 'São Tomé'), ('4126207', 'Sapopema'), ('4126256', 'Sarandi'),
    ('4126272', 'Saudade do Iguaçu'), ('4126306', 'Sengés'), ('4126355', 'Serranópolis do Iguaçu'), ('4126405', 'Sertaneja'), ('4126504', 'Sertanópolis'), ('4126603', 'Siqueira Campos'), ('4126652', 'Sulina'), ('4126678', 'Tamarana'),
    ('4126702', 'Tamboara'), ('4126801', 'Tapejara'), ('4126900', 'Tapira'), ('4127007', 'Teixeira Soares'), ('4127106', 'Telêmaco Borba'), ('4127205', 'Terra Boa'), ('4127304', 'Terra Rica'), ('4127403', 'Terra Roxa'),
    ('4127502', 'Tibagi'), ('4127601', 'Tijucas do Sul'), ('4127700', 'Toledo'), ('4127809', 'Tomazina'), ('4127858', 'Três Barras do Paraná'), ('4127882', 'Tunas do Paraná'), ('4127908', 'Tuneiras do Oeste'), ('4127957', 'Tupãssi'),
    ('4127965', 'Turvo'), ('4128005', 'Ubiratã'), ('4128104', 'Umuarama'), ('4128203', 'União da Vitória'), ('4128302', 'Uniflor'), ('4128401', 'Uraí'), ('4128500', 'Wenceslau Braz'), ('4128534', 'Ventania'),
    ('4128559', 'Vera Cruz do Oeste'), ('4128609', 'Verê'), ('4128625', 'Alto Paraíso'), ('4128633', 'Doutor Ulysses'), ('4128658', 'Virmond'), ('4128708', 'Vitorino'), ('4128807', 'Xambrê'), ('4200051', 'Abdon Batista'),
    ('4200101', 'Abelardo Luz'), ('4200200', 'Agrolândia'), ('4200309', 'Agronômica'), ('4200408', 'Água Doce'), ('4200507', 'Águas de Chapecó'), ('4200556', 'Águas Frias'), ('4200606', 'Águas Mornas'), ('4200705', 'Alfredo Wagner'),
    ('4200754', 'Alto Bela Vista'), ('4200804', 'Anchieta'), ('4200903', 'Angelina'), ('4201000', 'Anita Garibaldi'), ('4201109', 'Anitápolis'), ('4201208', 'Antônio Carlos'), ('4201257', 'Apiúna'), ('4201273', 'Arabutã'),
    ('4201307', 'Araquari'), ('4201406', 'Araranguá'), ('4201505', 'Armazém'), ('4201604', 'Arroio Trinta'), ('4201653', 'Arvoredo'), ('4201703', 'Ascurra'), ('4201802', 'Atalanta'), ('4201901', 'Aurora'),
    ('4201950', 'Balneário Arroio do Silva'), ('4202008', 'Balneário Camboriú'), ('4202057', 'Balneário Barra do Sul'), ('4202073', 'Balneário Gaivota'), ('4202081', 'Bandeirante'), ('4202099', 'Barra Bonita'), ('4202107', 'Barra Velha'), ('4202131', 'Bela Vista do Toldo'),
    ('4202156', 'Belmonte'), ('4202206', 'Benedito Novo'), ('4202305', 'Biguaçu'), ('4202404', 'Blumenau'), ('4202438', 'Bocaina do Sul'), ('4202453', 'Bombinhas'), ('4202503', 'Bom Jardim da Serra'), ('4202537', 'Bom Jesus'),
    ('4202578', 'Bom Jesus do Oeste'), ('4202602', 'Bom Retiro'), ('4202701', 'Botuverá'), ('4202800', 'Braço do Norte'), ('4202859', 'Braço do Trombudo'), ('4202875', 'Brunópolis'), ('4202909', 'Brusque'), ('4203006', 'Caçador'),
    ('4203105', 'Caibi'), ('4203154', 'Calmon'), ('4203204', 'Camboriú'), ('4203253', 'Capão Alto'), ('4203303', 'Campo Alegre'), ('4203402', 'Campo Belo do Sul'), ('4203501', 'Campo Erê'), ('4203600', 'Campos Novos'),
    ('4203709', 'Canelinha'), ('4203808', 'Canoinhas'), ('4203907', 'Capinzal'), ('4203956', 'Capivari de Baixo'), ('4204004', 'Catanduvas'), ('4204103', 'Caxambu do Sul'), ('4204152', 'Celso Ramos'), ('4204178', 'Cerro Negro'),
    ('4204194', 'Chapadão do Lageado'), ('4204202', 'Chapecó'), ('4204251', 'Cocal do Sul'), ('4204301', 'Concórdia'), ('4204350', 'Cordilheira Alta'), ('4204400', 'Coronel Freitas'), ('4204459', 'Coronel Martins'), ('4204509', 'Corupá'),
    ('4204558', 'Correia Pinto'), ('4204608', 'Criciúma'), ('4204707', 'Cunha Porã'), ('4204756', 'Cunhataí'), ('4204806', 'Curitibanos'), ('4204905', 'Descanso'), ('4205001', 'Dionísio Cerqueira'), ('4205100', 'Dona Emma'),
    ('4205159', 'Doutor Pedrinho'), ('4205175', 'Entre Rios'), ('4205191', 'Ermo'), ('4205209', 'Erval Velho'), ('4205308', 'Faxinal dos Guedes'), ('4205357', 'Flor do Sertão'), ('4205407', 'Florianópolis'), ('4205431', 'Formosa do Sul'),
    ('4205456', 'Forquilhinha'), ('4205506', 'Fraiburgo'), ('4205555', 'Frei Rogério'), ('4205605', 'Galvão'), ('4205704', 'Garopaba'), ('4205803', 'Garuva'), ('4205902', 'Gaspar'), ('4206009', 'Governador Celso Ramos'),
    ('4206108', 'Grão-Pará'), ('4206207', 'Gravatal'), ('4206306', 'Guabiruba'), ('4206405', 'Guaraciaba'), ('4206504', 'Guaramirim'), ('4206603', 'Guarujá do Sul'), ('4206652', 'Guatambú'), ('4206702', 'Herval d''Oeste'),
    ('4206751', 'Ibiam'), ('4206801', 'Ibicaré'), ('4206900', 'Ibirama'), ('4207007', 'Içara'), ('4207106', 'Ilhota'), ('4207205', 'Imaruí'), ('4207304', 'Imbituba'), ('4207403', 'Imbuia'),
    ('4207502', 'Indaial'), ('4207577', 'Iomerê'), ('4207601', 'Ipira'), ('4207650', 'Iporã do Oeste'), ('4207684', 'Ipuaçu'), ('4207700', 'Ipumirim'), ('4207759', 'Iraceminha'), ('4207809', 'Irani'),
    ('4207858', 'Irati'), ('4207908', 'Irineópolis'), ('4208005', 'Itá'), ('4208104', 'Itaiópolis'), ('4208203', 'Itajaí'), ('4208302', 'Itapema'), ('4208401', 'Itapiranga'), ('4208450', 'Itapoá'),
    ('4208500', 'Ituporanga'), ('4208609', 'Jaborá'), ('4208708', 'Jacinto Machado'), ('4208807', 'Jaguaruna'), ('4208906', 'Jaraguá do Sul'), ('4208955', 'Jardinópolis'), ('4209003', 'Joaçaba'), ('4209102', 'Joinville'),
    ('4209151', 'José Boiteux'), ('4209177', 'Jupiá'), ('4209201', 'Lacerdópolis'), ('4209300', 'Lages'), ('4209409', 'Laguna'), ('4209458', 'Lajeado Grande'), ('4209508', 'Laurentino'), ('4209607', 'Lauro Müller'),
    ('4209706', 'Lebon Régis'), ('4209805', 'Leoberto Leal'), ('4209854', 'Lindóia do Sul'), ('4209904', 'Lontras'), ('4210001', 'Luiz Alves'), ('4210035', 'Luzerna'), ('4210050', 'Macieira'), ('4210100', 'Mafra'),
    ('4210209', 'Major Gercino'), ('4210308', 'Major Vieira'), ('4210407', 'Maracajá'), ('4210506', 'Maravilha'), ('4210555', 'Marema'), ('4210605', 'Massaranduba'), ('4210704', 'Matos Costa'), ('4210803', 'Meleiro'),
    ('4210852', 'Mirim Doce'), ('4210902', 'Modelo'), ('4211009', 'Mondaí'), ('4211058', 'Monte Carlo'), ('4211108', 'Monte Castelo'), ('4211207', 'Morro da Fumaça'), ('4211256', 'Morro Grande'), ('4211306', 'Navegantes'),
    ('4211405', 'Nova Erechim'), ('4211454', 'Nova Itaberaba'), ('4211504', 'Nova Trento'), ('4211603', 'Nova Veneza'), ('4211652', 'Novo Horizonte'), ('4211702', 'Orleans'), ('4211751', 'Otacílio Costa'), ('4211801', 'Ouro'),
    ('4211850', 'Ouro Verde'), ('4211876', 'Paial'), ('4211892', 'Painel'), ('4211900', 'Palhoça'), ('4212007', 'Palma Sola'), ('4212056', 'Palmeira'), ('4212106', 'Palmitos'), ('4212205', 'Papanduva'),
    ('4212239', 'Paraíso'), ('4212254', 'Passo de Torres'), ('4212270', 'Passos Maia'), ('4212304', 'Paulo Lopes'), ('4212403', 'Pedras Grandes'), ('4212502', 'Penha'), ('4212601', 'Peritiba'), ('4212650', 'Pescaria Brava'),
    ('4212700', 'Petrolândia'), ('4212809', 'Balneário Piçarras'), ('4212908', 'Pinhalzinho'), ('4213005', 'Pinheiro Preto'), ('4213104', 'Piratuba'), ('4213153', 'Planalto Alegre'), ('4213203', 'Pomerode'), ('4213302', 'Ponte Alta'),
    ('4213351', 'Ponte Alta do Norte'), ('4213401', 'Ponte Serrada'), ('4213500', 'Porto Belo'), ('4213609', 'Porto União'), ('4213708', 'Pouso Redondo'), ('4213807', 'Praia Grande'), ('4213906', 'Presidente Castello Branco'), ('4214003', 'Presidente Getúlio'),
    ('4214102', 'Presidente Nereu'), ('4214151', 'Princesa'), ('4214201', 'Quilombo'), ('4214300', 'Rancho Queimado'), ('4214409', 'Rio das Antas'), ('4214508', 'Rio do Campo'), ('4214607', 'Rio do Oeste'), ('4214706', 'Rio dos Cedros'),
    ('4214805', 'Rio do Sul'), ('4214904', 'Rio Fortuna'), ('4215000', 'Rio Negrinho'), ('4215059', 'Rio Rufino'), ('4215075', 'Riqueza'), ('4215109', 'Rodeio'), ('4215208', 'Romelândia'), ('4215307', 'Salete'),
    ('4215356', 'Saltinho'), ('4215406', 'Salto Veloso'), ('4215455', 'Sangão'), ('4215505', 'Santa Cecília'), ('4215554', 'Santa Helena'), ('4215604', 'Santa Rosa de Lima'), ('4215653', 'Santa Rosa do Sul'), ('4215679', 'Santa Terezinha'),
    ('4215687', 'Santa Terezinha do Progresso'), ('4215695', 'Santiago do Sul'), ('4215703', 'Santo Amaro da Imperatriz'), ('4215752', 'São Bernardino'), ('4215802', 'São Bento do Sul'), ('4215901', 'São Bonifácio'), ('4216008', 'São Carlos'), ('4216057', 'São Cristóvão do Sul'),
    ('4216107', 'São Domingos'), ('4216206', 'São Francisco do Sul'), ('4216255', 'São João do Oeste'), ('4216305', 'São João Batista'), ('4216354', 'São João do Itaperiú'), ('4216404', 'São João do Sul'), ('4216503', 'São Joaquim'), ('4216602', 'São José'),
    ('4216701', 'São José do Cedro'), ('4216800', 'São José do Cerrito'), ('4216909', 'São Lourenço do Oeste'), ('4217006', 'São Ludgero'), ('4217105', 'São Martinho'), ('4217154', 'São Miguel da Boa Vista'), ('4217204', 'São Miguel do Oeste'), ('4217253', 'São Pedro de Alcântara'),
    ('4217303', 'Saudades'), ('4217402', 'Schroeder'), ('4217501', 'Seara'), ('4217550', 'Serra Alta'), ('4217600', 'Siderópolis'), ('4217709', 'Sombrio'), ('4217758', 'Sul Brasil'), ('4217808', 'Taió'),
    ('4217907', 'Tangará'), ('4217956', 'Tigrinhos'), ('4218004', 'Tijucas'), ('4218103', 'Timbé do Sul'), ('4218202', 'Timbó'), ('4218251', 'Timbó Grande'), ('4218301', 'Três Barras'), ('4218350', 'Treviso'),
    ('4218400', 'Treze de Maio'), ('4218509', 'Treze Tílias'), ('4218608', 'Trombudo Central'), ('4218707', 'Tubarão'), ('4218756', 'Tunápolis'), ('4218806', 'Turvo'), ('4218855', 'União do Oeste'), ('4218905', 'Urubici'),
    ('4218954', 'Urupema'), ('4219002', 'Urussanga'), ('4219101', 'Vargeão'), ('4219150', 'Vargem'), ('4219176', 'Vargem Bonita'), ('4219200', 'Vidal Ramos'), ('4219309', 'Videira'), ('4219358', 'Vitor Meireles'),
    ('4219408', 'Witmarsum'), ('4219507', 'Xanxerê'), ('4219606', 'Xavantina'), ('4219705', 'Xaxim'), ('4219853', 'Zortéa'), ('4220000', 'Balneário Rincão'), ('4300034', 'Aceguá'), ('4300059', 'Água Santa'),
    ('4300109', 'Agudo'), ('4300208', 'Ajuricaba'), ('4300307', 'Alecrim'), ('4300406', 'Alegrete'), ('4300455', 'Alegria'), ('4300471', 'Almirante Tamandaré do Sul'), ('4300505', 'Alpestre'), ('4300554', 'Alto Alegre'),
    ('4300570', 'Alto Feliz'), ('4300604', 'Alvorada'), ('4300638', 'Amaral Ferrador'), ('4300646', 'Ametista do Sul'), ('4300661', 'André da Rocha'), ('4300703', 'Anta Gorda'), ('4300802', 'Antônio Prado'), ('4300851', 'Arambaré'),
    ('4300877', 'Araricá'), ('4300901', 'Aratiba'), ('4301008', 'Arroio do Meio'), ('4301057', 'Arroio do Sal'), ('4301073', 'Arroio do Padre'), ('4301107', 'Arroio dos Ratos'), ('4301206', 'Arroio do Tigre'), ('4301305', 'Arroio Grande'),
    ('4301404', 'Arvorezinha'), ('4301503', 'Augusto Pestana'), ('4301552', 'Áurea'), ('4301602', 'Bagé'), ('4301636', 'Balneário Pinhal'), ('4301651', 'Barão'), ('4301701', 'Barão de Cotegipe'), ('4301750', 'Barão do Triunfo'),
    ('4301800', 'Barracão'), ('4301859', 'Barra do Guarita'), ('4301875', 'Barra do Quaraí'), ('4301909', 'Barra do Ribeiro'), ('4301925', 'Barra do Rio Azul'), ('4301958', 'Barra Funda'), ('4302006', 'Barros Cassal'), ('4302055', 'Benjamin Constant do Sul'),
    ('4302105', 'Bento Gonçalves'), ('4302154', 'Boa Vista das Missões'), ('4302204', 'Boa Vista do Buricá'), ('4302220', 'Boa Vista do Cadeado'), ('4302238', 'Boa Vista do Incra'), ('4302253', 'Boa Vista do Sul'), ('4302303', 'Bom Jesus'), ('4302352', 'Bom Princípio'),
    ('4302378', 'Bom Progresso'), ('4302402', 'Bom Retiro do Sul'), ('4302451', 'Boqueirão do Leão'), ('4302501', 'Bossoroca'), ('4302584', 'Bozano'), ('4302600', 'Braga'), ('4302659', 'Brochier'), ('4302709', 'Butiá'),
    ('4302808', 'Caçapava do Sul'), ('4302907', 'Cacequi'), ('4303004', 'Cachoeira do Sul'), ('4303103', 'Cachoeirinha'), ('4303202', 'Cacique Doble'), ('4303301', 'Caibaté'), ('4303400', 'Caiçara'), ('4303509', 'Camaquã'),
    ('4303558', 'Camargo'), ('4303608', 'Cambará do Sul'), ('4303673', 'Campestre da Serra'), ('4303707', 'Campina das Missões'), ('4303806', 'Campinas do Sul'), ('4303905', 'Campo Bom'), ('4304002', 'Campo Novo'), ('4304101', 'Campos Borges'),
    ('4304200', 'Candelária'), ('4304309', 'Cândido Godói'), ('4304358', 'Candiota'), ('4304408', 'Canela'), ('4304507', 'Canguçu'), ('4304606', 'Canoas'), ('4304614', 'Canudos do Vale'), ('4304622', 'Capão Bonito do Sul'),
    ('4304630', 'Capão da Canoa'), ('4304655', 'Capão do Cipó'), ('4304663', 'Capão do Leão'), ('4304671', 'Capivari do Sul'), ('4304689', 'Capela de Santana'), ('4304697', 'Capitão'), ('4304705', 'Carazinho'), ('4304713', 'Caraá'),
    ('4304804', 'Carlos Barbosa'), ('4304853', 'Carlos Gomes'), ('4304903', 'Casca'), ('4304952', 'Caseiros'), ('4305009', 'Catuípe'), ('4305108', 'Caxias do Sul'), ('4305116', 'Centenário'), ('4305124', 'Cerrito'),
    ('4305132', 'Cerro Branco'), ('4305157', 'Cerro Grande'), ('4305173', 'Cerro Grande do Sul'), ('4305207', 'Cerro Largo'), ('4305306', 'Chapada'), ('4305355', 'Charqueadas'), ('4305371', 'Charrua'), ('4305405', 'Chiapetta'),
    ('4305439', 'Chuí'), ('4305447', 'Chuvisca'), ('4305454', 'Cidreira'), ('4305504', 'Ciríaco'), ('4305587', 'Colinas'), ('4305603', 'Colorado'), ('4305702', 'Condor'), ('4305801', 'Constantina'),
    ('4305835', 'Coqueiro Baixo'), ('4305850', 'Coqueiros do Sul'), ('4305871', 'Coronel Barros'), ('4305900', 'Coronel Bicaco'), ('4305934', 'Coronel Pilar'), ('4305959', 'Cotiporã'), ('4305975', 'Coxilha'), ('4306007', 'Crissiumal'),
    ('4306056', 'Cristal'), ('4306072', 'Cristal do Sul'), ('4306106', 'Cruz Alta'), ('4306130', 'Cruzaltense'), ('4306205', 'Cruzeiro do Sul'), ('4306304', 'David Canabarro'), ('4306320', 'Derrubadas'), ('4306353', 'Dezesseis de Novembro'),
    ('4306379', 'Dilermando de Aguiar'), ('4306403', 'Dois Irmãos'), ('4306429', 'Dois Irmãos das Missões'), ('4306452', 'Dois Lajeados'), ('4306502', 'Dom Feliciano'), ('4306551', 'Dom Pedro de Alcântara'), ('4306601', 'Dom Pedrito'), ('4306700', 'Dona Francisca'),
    ('4306734', 'Doutor Maurício Cardoso'), ('4306759', 'Doutor Ricardo'), ('4306767', 'Eldorado do Sul'), ('4306809', 'Encantado'), ('4306908', 'Encruzilhada do Sul'), ('4306924', 'Engenho Velho'), ('4306932', 'Entre-Ijuís'), ('4306957', 'Entre Rios do Sul'),
    ('4306973', 'Erebango'), ('4307005', 'Erechim'), ('4307054', 'Ernestina'), ('4307104', 'Herval'), ('4307203', 'Erval Grande'), ('4307302', 'Erval Seco'), ('4307401', 'Esmeralda'), ('4307450', 'Esperança do Sul'),
    ('4307500', 'Espumoso'), ('4307559', 'Estação'), ('4307609', 'Estância Velha'), ('4307708', 'Esteio'), ('4307807', 'Estrela'), ('4307815', 'Estrela Velha'), ('4307831', 'Eugênio de Castro'), ('4307864', 'Fagundes Varela'),
    ('4307906', 'Farroupilha'), ('4308003', 'Faxinal do Soturno'), ('4308052', 'Faxinalzinho'), ('4308078', 'Fazenda Vilanova'), ('4308102', 'Feliz'), ('4308201', 'Flores da Cunha'), ('4308250', 'Floriano Peixoto'), ('4308300', 'Fontoura Xavier'),
    ('4308409', 'Formigueiro'), ('4308433', 'Forquetinha'), ('4308458', 'Fortaleza dos Valos'), ('4308508', 'Frederico Westphalen'), ('4308607', 'Garibaldi'), ('4308656', 'Garruchos'), ('4308706', 'Gaurama'), ('4308805', 'General Câmara'),
    ('4308854', 'Gentil'), ('4308904', 'Getúlio Vargas'), ('4309001', 'Giruá'), ('4309050', 'Glorinha'), ('4309100', 'Gramado'), ('4309126', 'Gramado dos Loureiros'), ('4309159', 'Gramado Xavier'), ('4309209', 'Gravataí'),
    ('4309258', 'Guabiju'), ('4309308', 'Guaíba'), ('4309407', 'Guaporé'), ('4309506', 'Guarani das Missões'), ('4309555', 'Harmonia'), ('4309571', 'Herveiras'), ('4309605', 'Horizontina'), ('4309654', 'Hulha Negra'),
    ('4309704', 'Humaitá'), ('4309753', 'Ibarama'), ('4309803', 'Ibiaçá'), ('4309902', 'Ibiraiaras'), ('4309951', 'Ibirapuitã'), ('4310009', 'Ibirubá'), ('4310108', 'Igrejinha'), ('4310207', 'Ijuí'),
    ('4310306', 'Ilópolis'), ('4310330', 'Imbé'), ('4310363', 'Imigrante'), ('4310405', 'Independência'), ('4310413', 'Inhacorá'), ('4310439', 'Ipê'), ('4310462', 'Ipiranga do Sul'), ('4310504', 'Iraí'),
    ('4310538', 'Itaara'), ('4310553', 'Itacurubi'), ('4310579', 'Itapuca'), ('4310603', 'Itaqui'), ('4310652', 'Itati'), ('4310702', 'Itatiba do Sul'), ('4310751', 'Ivorá'), ('4310801', 'Ivoti'),
    ('4310850', 'Jaboticaba'), ('4310876', 'Jacuizinho'), ('4310900', 'Jacutinga'), ('4311007', 'Jaguarão'), ('4311106', 'Jaguari'), ('4311122', 'Jaquirana'), ('4311130', 'Jari'), ('4311155', 'Jóia'),
    ('4311205', 'Júlio de Castilhos'), ('4311239', 'Lagoa Bonita do Sul'), ('4311254', 'Lagoão'), ('4311270', 'Lagoa dos Três Cantos'), ('4311304', 'Lagoa Vermelha'), ('4311403', 'Lajeado'), ('4311429', 'Lajeado do Bugre'), ('4311502', 'Lavras do Sul'),
    ('4311601', 'Liberato Salzano'), ('4311627', 'Lindolfo Collor'), ('4311643', 'Linha Nova'), ('4311700', 'Machadinho'), ('4311718', 'Maçambará'), ('4311734', 'Mampituba'), ('4311759', 'Manoel Viana'), ('4311775', 'Maquiné'),
    ('4311791', 'Maratá'), ('4311809', 'Marau'), ('4311908', 'Marcelino Ramos'), ('4311981', 'Mariana Pimentel'), ('4312005', 'Mariano Moro'), ('4312054', 'Marques de Souza'), ('4312104', 'Mata'), ('4312138', 'Mato Castelhano'),
    ('4312153', 'Mato Leitão'), ('4312179', 'Mato Queimado'), ('4312203', 'Maximiliano de Almeida'), ('4312252', 'Minas do Leão'), ('4312302', 'Miraguaí'), ('4312351', 'Montauri'), ('4312377', 'Monte Alegre dos Campos'), ('4312385', 'Monte Belo do Sul'),
    ('4312401', 'Montenegro'), ('4312427', 'Mormaço'), ('4312443', 'Morrinhos do Sul'), ('4312450', 'Morro Redondo'), ('4312476', 'Morro Reuter'), ('4312500', 'Mostardas'), ('4312609', 'Muçum'), ('4312617', 'Muitos Capões'),
    ('4312625', 'Muliterno'), ('4312658', 'Não-Me-Toque'), ('4312674', 'Nicolau Vergueiro'), ('4312708', 'Nonoai'), ('4312757', 'Nova Alvorada'), ('4312807', 'Nova Araçá'), ('4312906', 'Nova Bassano'), ('4312955', 'Nova Boa Vista'),
    ('4313003', 'Nova Bréscia'), ('4313011', 'Nova Candelária'), ('4313037', 'Nova Esperança do Sul'), ('4313060', 'Nova Hartz'), ('4313086', 'Nova Pádua'), ('4313102', 'Nova Palma'), ('4313201', 'Nova Petrópolis'), ('4313300', 'Nova Prata'),
    ('4313334', 'Nova Ramada'), ('4313359', 'Nova Roma do Sul'), ('4313375', 'Nova Santa Rita'), ('4313391', 'Novo Cabrais'), ('4313409', 'Novo Hamburgo'), ('4313425', 'Novo Machado'), ('4313441', 'Novo Tiradentes'), ('4313466', 'Novo Xingu'),
    ('4313490', 'Novo Barreiro'), ('4313508', 'Osório'), ('4313607', 'Paim Filho'), ('4313656', 'Palmares do Sul'), ('4313706', 'Palmeira das Missões'), ('4313805', 'Palmitinho'), ('4313904', 'Panambi'), ('4313953', 'Pantano Grande'),
    ('4314001', 'Paraí'), ('4314027', 'Paraíso do Sul'), ('4314035', 'Pareci Novo'), ('4314050', 'Parobé'), ('4314068', 'Passa Sete'), ('4314076', 'Passo do Sobrado'), ('4314100', 'Passo Fundo'), ('4314134', 'Paulo Bento'),
    ('4314159', 'Paverama'), ('4314175', 'Pedras Altas'), ('4314209', 'Pedro Osório'), ('4314308', 'Pejuçara'), ('4314407', 'Pelotas'), ('4314423', 'Picada Café'), ('4314456', 'Pinhal'), ('4314464', 'Pinhal da Serra'),
    ('4314472', 'Pinhal Grande'), ('4314498', 'Pinheirinho do Vale'), ('4314506', 'Pinheiro Machado'), ('4314548', 'Pinto Bandeira'), ('4314555', 'Pirapó'), ('4314605', 'Piratini'), ('4314704', 'Planalto'), ('4314753', 'Poço das Antas'),
    ('4314779', 'Pontão'), ('4314787', 'Ponte Preta'), ('4314803', 'Portão'), ('4314902', 'Porto Alegre'), ('4315008', 'Porto Lucena'), ('4315057', 'Porto Mauá'), ('4315073', 'Porto Vera Cruz'), ('4315107', 'Porto Xavier'),
    ('4315131', 'Pouso Novo'), ('4315149', 'Presidente Lucena'), ('4315156', 'Progresso'), ('4315172', 'Protásio Alves'), ('4315206', 'Putinga'), ('4315305', 'Quaraí'), ('4315313', 'Quatro Irmãos'), ('4315321', 'Quevedos'),
    ('4315354', 'Quinze de Novembro'), ('4315404', 'Redentora'), ('4315453', 'Relvado'), ('4315503', 'Restinga Sêca'), ('4315552', 'Rio dos Índios'), ('4315602', 'Rio Grande'), ('4315701', 'Rio Pardo'), ('4315750', 'Riozinho'),
    ('4315800', 'Roca Sales'), ('4315909', 'Rodeio Bonito'), ('4315958', 'Rolador'), ('4316006', 'Rolante'), ('4316105', 'Ronda Alta'), ('4316204', 'Rondinha'), ('4316303', 'Roque Gonzales'), ('4316402', 'Rosário do Sul'),
    ('4316428', 'Sagrada Família'), ('4316436', 'Saldanha Marinho'), ('4316451', 'Salto do Jacuí'), ('4316477', 'Salvador das Missões'), ('4316501', 'Salvador do Sul'), ('4316600', 'Sananduva'), ('4316709', 'Santa Bárbara do Sul'), ('4316733', 'Santa Cecília do Sul'),
    ('4316758', 'Santa Clara do Sul'), ('4316808', 'Santa Cruz do Sul'), ('4316907', 'Santa Maria'), ('4316956', 'Santa Maria do Herval'), ('4316972', 'Santa Margarida do Sul'), ('4317004', 'Santana da Boa Vista'), ('4317103', 'Sant''Ana do Livramento'), ('4317202', 'Santa Rosa'),
    ('4317251', 'Santa Tereza'), ('4317301', 'Santa Vitória do Palmar'), ('4317400', 'Santiago'), ('4317509', 'Santo Ângelo'), ('4317558', 'Santo Antônio do Palma'), ('4317608', 'Santo Antônio da Patrulha'), ('4317707', 'Santo Antônio das Missões'), ('4317756', 'Santo Antônio do Planalto'),
    ('4317806', 'Santo Augusto'), ('4317905', 'Santo Cristo'), ('4317954', 'Santo Expedito do Sul'), ('4318002', 'São Borja'), ('4318051', 'São Domingos do Sul'), ('4318101', 'São Francisco de Assis'), ('4318200', 'São Francisco de Paula'), ('4318309', 'São Gabriel'),
    ('4318408', 'São Jerônimo'), ('4318424', 'São João da Urtiga'), ('4318432', 'São João do Polêsine'), ('4318440', 'São Jorge'), ('4318457', 'São José das Missões'), ('4318465', 'São José do Herval'), ('4318481', 'São José do Hortêncio'), ('4318499', 'São José do Inhacorá'),
    ('4318507', 'São José do Norte'), ('4318606', 'São José do Ouro'), ('4318614', 'São José do Sul'), ('4318622', 'São José dos Ausentes'), ('4318705', 'São Leopoldo'), ('4318804', 'São Lourenço do Sul'), ('4318903', 'São Luiz Gonzaga'), ('4319000', 'São Marcos'),
    ('4319109', 'São Martinho'), ('4319125', 'São Martinho da Serra'), ('4319158', 'São Miguel das Missões'), ('4319208', 'São Nicolau'), ('4319307', 'São Paulo das Missões'), ('4319356', 'São Pedro da Serra'), ('4319364', 'São Pedro das Missões'), ('4319372', 'São Pedro do Butiá'),
    ('4319406', 'São Pedro do Sul'), ('4319505', 'São Sebastião do Caí'), ('4319604', 'São Sepé'), ('4319703', 'São Valentim'), ('4319711', 'São Valentim do Sul'), ('4319737', 'São Valério do Sul'), ('4319752', 'São Vendelino'), ('4319802', 'São Vicente do Sul'),
    ('4319901', 'Sapiranga'), ('4320008', 'Sapucaia do Sul'), ('4320107', 'Sarandi'), ('4320206', 'Seberi'), ('4320230', 'Sede Nova'), ('4320263', 'Segredo'), ('4320305', 'Selbach'), ('4320321', 'Senador Salgado Filho'),
    ('4320354', 'Sentinela do Sul'), ('4320404', 'Serafina Corrêa'), ('4320453', 'Sério'), ('4320503', 'Sertão'), ('4320552', 'Sertão Santana'), ('4320578', 'Sete de Setembro'), ('4320602', 'Severiano de Almeida'), ('4320651', 'Silveira Martins'),
    ('4320677', 'Sinimbu'), ('4320701', 'Sobradinho'), ('4320800', 'Soledade'), ('4320859', 'Tabaí'), ('4320909', 'Tapejara'), ('4321006', 'Tapera'), ('4321105', 'Tapes'), ('4321204', 'Taquara'),
    ('4321303', 'Taquari'), ('4321329', 'Taquaruçu do Sul'), ('4321352', 'Tavares'), ('4321402', 'Tenente Portela'), ('4321436', 'Terra de Areia'), ('4321451', 'Teutônia'), ('4321469', 'Tio Hugo'), ('4321477', 'Tiradentes do Sul'),
    ('4321493', 'Toropi'), ('4321501', 'Torres'), ('4321600', 'Tramandaí'), ('4321626', 'Travesseiro'), ('4321634', 'Três Arroios'), ('4321667', 'Três Cachoeiras'), ('4321709', 'Três Coroas'), ('4321808', 'Três de Maio'),
    ('4321832', 'Três Forquilhas'), ('4321857', 'Três Palmeiras'), ('4321907', 'Três Passos'), ('4321956', 'Trindade do Sul'), ('4322004', 'Triunfo'), ('4322103', 'Tucunduva'), ('4322152', 'Tunas'), ('4322186', 'Tupanci do Sul'),
    ('4322202', 'Tupanciretã'), ('4322251', 'Tupandi'), ('4322301', 'Tuparendi'), ('4322327', 'Turuçu'), ('4322343', 'Ubiretama'), ('4322350', 'União da Serra'), ('4322376', 'Unistalda'), ('4322400', 'Uruguaiana'),
    ('4322509', 'Vacaria'), ('4322525', 'Vale Verde'), ('4322533', 'Vale do Sol'), ('4322541', 'Vale Real'), ('4322558', 'Vanini'), ('4322608', 'Venâncio Aires'), ('4322707', 'Vera Cruz'), ('4322806', 'Veranópolis'),
    ('4322855', 'Vespasiano Corrêa'), ('4322905', 'Viadutos'), ('4323002', 'Viamão'), ('4323101', 'Vicente Dutra'), ('4323200', 'Victor Graeff'), ('4323309', 'Vila Flores'), ('4323358', 'Vila Lângaro'), ('4323408', 'Vila Maria'),
    ('4323457', 'Vila Nova do Sul'), ('4323507', 'Vista Alegre'), ('4323606', 'Vista Alegre do Prata'), ('4323705', 'Vista Gaúcha'), ('4323754', 'Vitória das Missões'), ('4323770', 'Westfália'), ('4323804', 'Xangri-lá'), ('5000203', 'Água Clara'),
    ('5000252', 'Alcinópolis'), ('5000609', 'Amambai'), ('5000708', 'Anastácio'), ('5000807', 'Anaurilândia'), ('5000856', 'Angélica'), ('5000906', 'Antônio João'), ('5001003', 'Aparecida do Taboado'), ('5001102', 'Aquidauana'),
    ('5001243', 'Aral Moreira'), ('5001508', 'Bandeirantes'), ('5001904', 'Bataguassu'), ('5002001', 'Batayporã'), ('5002100', 'Bela Vista'), ('5002159', 'Bodoquena'), ('5002209', 'Bonito'), ('5002308', 'Brasilândia'),
    ('5002407', 'Caarapó'), ('5002605', 'Camapuã'), ('5002704', 'Campo Grande'), ('5002803', 'Caracol'), ('5002902', 'Cassilândia'), ('5002951', 'Chapadão do Sul'), ('5003108', 'Corguinho'), ('5003157', 'Coronel Sapucaia'),
    ('5003207', 'Corumbá'), ('5003256', 'Costa Rica'), ('5003306', 'Coxim'), ('5003454', 'Deodápolis'), ('5003488', 'Dois Irmãos do Buriti'), ('5003504', 'Douradina'), ('5003702', 'Dourados'), ('5003751', 'Eldorado'),
    ('5003801', 'Fátima do Sul'), ('5003900', 'Figueirão'), ('5004007', 'Glória de Dourados'), ('5004106', 'Guia Lopes da Laguna'), ('5004304', 'Iguatemi'), ('5004403', 'Inocência'), ('5004502', 'Itaporã'), ('5004601', 'Itaquiraí'),
    ('5004700', 'Ivinhema'), ('5004809', 'Japorã'), ('5004908', 'Jaraguari'), ('5005004', 'Jardim'), ('5005103', 'Jateí'), ('5005152', 'Juti'), ('5005202', 'Ladário'), ('5005251', 'Laguna Carapã'),
    ('5005400', 'Maracaju'), ('5005608', 'Miranda'), ('5005681', 'Mundo Novo'), ('5005707', 'Naviraí'), ('5005806', 'Nioaque'), ('5006002', 'Nova Alvorada do Sul'), ('5006200', 'Nova Andradina'), ('5006259', 'Novo Horizonte do Sul'),
    ('5006275', 'Paraíso das Águas'), ('5006309', 'Paranaíba'), ('5006358', 'Paranhos'), ('5006408', 'Pedro Gomes'), ('5006606', 'Ponta Porã'), ('5006903', 'Porto Murtinho'), ('5007109', 'Ribas do Rio Pardo'), ('5007208', 'Rio Brilhante'),
    ('5007307', 'Rio Negro'), ('5007406', 'Rio Verde de Mato Grosso'), ('5007505', 'Rochedo'), ('5007554', 'Santa Rita do Pardo'), ('5007695', 'São Gabriel do Oeste'), ('5007703', 'Sete Quedas'), ('5007802', 'Selvíria'), ('5007901', 'Sidrolândia'),
    ('5007935', 'Sonora'), ('5007950', 'Tacuru'), ('5007976', 'Taquarussu'), ('5008008', 'Terenos'), ('5008305', 'Três Lagoas'), ('5008404', 'Vicentina'), ('5100102', 'Acorizal'), ('5100201', 'Água Boa'),
    ('5100250', 'Alta Floresta'), ('5100300', 'Alto Araguaia'), ('5100359', 'Alto Boa Vista'), ('5100409', 'Alto Garças'), ('5100508', 'Alto Paraguai'), ('5100607', 'Alto Taquari'), ('5100805', 'Apiacás'), ('5101001', 'Araguaiana'),
    ('5101209', 'Araguainha'), ('5101258', 'Araputanga'), ('5101308', 'Arenápolis'), ('5101407', 'Aripuanã'), ('5101605', 'Barão de Melgaço'), ('5101704', 'Barra do Bugres'), ('5101803', 'Barra do Garças'), ('5101837', 'Boa Esperança do Norte'),
    ('5101852', 'Bom Jesus do Araguaia'), ('5101902', 'Brasnorte'), ('5102504', 'Cáceres'), ('5102603', 'Campinápolis'), ('5102637', 'Campo Novo do Parecis'), ('5102678', 'Campo Verde'), ('5102686', 'Campos de Júlio'), ('5102694', 'Canabrava do Norte'),
    ('5102702', 'Canarana'), ('5102793', 'Carlinda'), ('5102850', 'Castanheira'), ('5103007', 'Chapada dos Guimarães'), ('5103056', 'Cláudia'), ('5103106', 'Cocalinho'), ('5103205', 'Colíder'), ('5103254', 'Colniza'),
    ('5103304', 'Comodoro'), ('5103353', 'Confresa'), ('5103361', 'Conquista D''Oeste'), ('5103379', 'Cotriguaçu'), ('5103403', 'Cuiabá'), ('5103437', 'Curvelândia'), ('5103452', 'Denise'), ('5103502', 'Diamantino'),
    ('5103601', 'Dom Aquino'), ('5103700', 'Feliz Natal'), ('5103809', 'Figueirópolis D''Oeste'), ('5103858', 'Gaúcha do Norte'), ('5103908', 'General Carneiro'), ('5103957', 'Glória D''Oeste'), ('5104104', 'Guarantã do Norte'), ('5104203', 'Guiratinga'),
    ('5104500', 'Indiavaí'), ('5104526', 'Ipiranga do Norte'), ('5104542', 'Itanhangá'), ('5104559', 'Itaúba'), ('5104609', 'Itiquira'), ('5104807', 'Jaciara'), ('5104906', 'Jangada'), ('5105002', 'Jauru'),
    ('5105101', 'Juara'), ('5105150', 'Juína'), ('5105176', 'Juruena'), ('5105200', 'Juscimeira'), ('5105234', 'Lambari D''Oeste'), ('5105259', 'Lucas do Rio Verde'), ('5105309', 'Luciara'), ('5105507', 'Vila Bela da Santíssima Trindade'),
    ('5105580', 'Marcelândia'), ('5105606', 'Matupá'), ('5105622', 'Mirassol d''Oeste'), ('5105903', 'Nobres'), ('5106000', 'Nortelândia'), ('5106109', 'Nossa Senhora do Livramento'), ('5106158', 'Nova Bandeirantes'), ('5106174', 'Nova Nazaré'),
    ('5106182', 'Nova Lacerda'), ('5106190', 'Nova Santa Helena'), ('5106208', 'Nova Brasilândia'), ('5106216', 'Nova Canaã do Norte'), ('5106224', 'Nova Mutum'), ('5106232', 'Nova Olímpia'), ('5106240', 'Nova Ubiratã'), ('5106257', 'Nova Xavantina'),
    ('5106265', 'Novo Mundo'), ('5106273', 'Novo Horizonte do Norte'), ('5106281', 'Novo São Joaquim'), ('5106299', 'Paranaíta'), ('5106307', 'Paranatinga'), ('5106315', 'Novo Santo Antônio'), ('5106372', 'Pedra Preta'), ('5106422', 'Peixoto de Azevedo'),
    ('5106455', 'Planalto da Serra'), ('5106505', 'Poconé'), ('5106653', 'Pontal do Araguaia'), ('5106703', 'Ponte Branca'), ('5106752', 'Pontes e Lacerda'), ('5106778', 'Porto Alegre do Norte'), ('5106802', 'Porto dos Gaúchos'), ('5106828', 'Porto Esperidião'),
    ('5106851', 'Porto Estrela'), ('5107008', 'Poxoréu'), ('5107040', 'Primavera do Leste'), ('5107065', 'Querência'), ('5107107', 'São José dos Quatro Marcos'), ('5107156', 'Reserva do Cabaçal'), ('5107180', 'Ribeirão Cascalheira'), ('5107198', 'Ribeirãozinho'),
    ('5107206', 'Rio Branco'), ('5107248', 'Santa Carmem'), ('5107263', 'Santo Afonso'), ('5107297', 'São José do Povo'), ('5107305', 'São José do Rio Claro'), ('5107354', 'São José do Xingu'), ('5107404', 'São Pedro da Cipa'), ('5107578', 'Rondolândia'),
    ('5107602', 'Rondonópolis'), ('5107701', 'Rosário Oeste'), ('5107743', 'Santa Cruz do Xingu'), ('5107750', 'Salto do Céu'), ('5107768', 'Santa Rita do Trivelato'), ('5107776', 'Santa Terezinha'), ('5107792', 'Santo Antônio do Leste'), ('5107800', 'Santo Antônio de Leverger'),
    ('5107859', 'São Félix do Araguaia'), ('5107875', 'Sapezal'), ('5107883', 'Serra Nova Dourada'), ('5107909', 'Sinop'), ('5107925', 'Sorriso'), ('5107941', 'Tabaporã'), ('5107958', 'Tangará da Serra'), ('5108006', 'Tapurah'),
    ('5108055', 'Terra Nova do Norte'), ('5108105', 'Tesouro'), ('5108204', 'Torixoréu'), ('5108303', 'União do Sul'), ('5108352', 'Vale de São Domingos'), ('5108402', 'Várzea Grande'), ('5108501', 'Vera'), ('5108600', 'Vila Rica'),
    ('5108808', 'Nova Guarita'), ('5108857', 'Nova Marilândia'), ('5108907', 'Nova Maringá'), ('5108956', 'Nova Monte Verde'), ('5200050', 'Abadia de Goiás'), ('5200100', 'Abadiânia'), ('5200134', 'Acreúna'), ('5200159', 'Adelândia'),
    ('5200175', 'Água Fria de Goiás'), ('5200209', 'Água Limpa'), ('5200258', 'Águas Lindas de Goiás'), ('5200308', 'Alexânia'), ('5200506', 'Aloândia'), ('5200555', 'Alto Horizonte'), ('5200605', 'Alto Paraíso de Goiás'), ('5200803', 'Alvorada do Norte'),
    ('5200829', 'Amaralina'), ('5200852', 'Americano do Brasil'), ('5200902', 'Amorinópolis'), ('5201108', 'Anápolis'), ('5201207', 'Anhanguera'), ('5201306', 'Anicuns'), ('5201405', 'Aparecida de Goiânia'), ('5201454', 'Aparecida do Rio Doce'),
    ('5201504', 'Aporé'), ('5201603', 'Araçu'), ('5201702', 'Aragarças'), ('5201801', 'Aragoiânia'), ('5202155', 'Araguapaz'), ('5202353', 'Arenópolis'), ('5202502', 'Aruanã'), ('5202601', 'Aurilândia'),
    ('5202809', 'Avelinópolis'), ('5203104', 'Baliza'), ('5203203', 'Barro Alto'), ('5203302', 'Bela Vista de Goiás'), ('5203401', 'Bom Jardim de Goiás'), ('5203500', 'Bom Jesus de Goiás'), ('5203559', 'Bonfinópolis'), ('5203575', 'Bonópolis'),
    ('5203609', 'Brazabrantes'), ('5203807', 'Britânia'), ('5203906', 'Buriti Alegre'), ('5203939', 'Buriti de Goiás'), ('5203962', 'Buritinópolis'), ('5204003', 'Cabeceiras'), ('5204102', 'Cachoeira Alta'), ('5204201', 'Cachoeira de Goiás'),
    ('5204250', 'Cachoeira Dourada'), ('5204300', 'Caçu'), ('5204409', 'Caiapônia'), ('5204508', 'Caldas Novas'), ('5204557', 'Caldazinha'), ('5204607', 'Campestre de Goiás'), ('5204656', 'Campinaçu'), ('5204706', 'Campinorte'),
    ('5204805', 'Campo Alegre de Goiás'), ('5204854', 'Campo Limpo de Goiás'), ('5204904', 'Campos Belos'), ('5204953', 'Campos Verdes'), ('5205000', 'Carmo do Rio Verde'), ('5205059', 'Castelândia'), ('5205109', 'Catalão'), ('5205208', 'Caturaí'),
    ('5205307', 'Cavalcante'), ('5205406', 'Ceres'), ('5205455', 'Cezarina'), ('5205471', 'Chapadão do Céu'), ('5205497', 'Cidade Ocidental'), ('5205513', 'Cocalzinho de Goiás'), ('5205521', 'Colinas do Sul'), ('5205703', 'Córrego do Ouro'),
    ('5205802', 'Corumbá de Goiás'), ('5205901', 'Corumbaíba'), ('5206206', 'Cristalina'), ('5206305', 'Cristianópolis'), ('5206404', 'Crixás'), ('5206503', 'Cromínia'), ('5206602', 'Cumari'), ('5206701', 'Damianópolis'),
    ('5206800', 'Damolândia'), ('5206909', 'Davinópolis'), ('5207105', 'Diorama'), ('5207253', 'Doverlândia'), ('5207352', 'Edealina'), ('5207402', 'Edéia'), ('5207501', 'Estrela do Norte'), ('5207535', 'Faina'),
    ('5207600', 'Fazenda Nova'), ('5207808', 'Firminópolis'), ('5207907', 'Flores de Goiás'), ('5208004', 'Formosa'), ('5208103', 'Formoso'), ('5208152', 'Gameleira de Goiás'), ('5208301', 'Divinópolis de Goiás'), ('5208400', 'Goianápolis'),
    ('5208509', 'Goiandira'), ('5208608', 'Goianésia'), ('5208707', 'Goiânia'), ('5208806', 'Goianira'), ('5208905', 'Goiás'), ('5209101', 'Goiatuba'), ('5209150', 'Gouvelândia'), ('5209200', 'Guapó'),
    ('5209291', 'Guaraíta'), ('5209408', 'Guarani de Goiás'), ('5209457', 'Guarinos'), ('5209606', 'Heitoraí'), ('5209705', 'Hidrolândia'), ('5209804', 'Hidrolina'), ('5209903', 'Iaciara'), ('5209937', 'Inaciolândia'),
    ('5209952', 'Indiara'), ('5210000', 'Inhumas'), ('5210109', 'Ipameri'), ('5210158', 'Ipiranga de Goiás'), ('5210208', 'Iporá'), ('5210307', 'Israelândia'), ('5210406', 'Itaberaí'), ('5210562', 'Itaguari'),
    ('5210604', 'Itaguaru'), ('5210802', 'Itajá'), ('5210901', 'Itapaci'), ('5211008', 'Itapirapuã'), ('5211206', 'Itapuranga'), ('5211305', 'Itarumã'), ('5211404', 'Itauçu'), ('5211503', 'Itumbiara'),
    ('5211602', 'Ivolândia'), ('5211701', 'Jandaia'), ('5211800', 'Jaraguá'), ('5211909', 'Jataí'), ('5212006', 'Jaupaci'), ('5212055', 'Jesúpolis'), ('5212105', 'Joviânia'), ('5212204', 'Jussara'),
    ('5212253', 'Lagoa Santa'), ('5212303', 'Leopoldo de Bulhões'), ('5212501', 'Luziânia'), ('5212600', 'Mairipotaba'), ('5212709', 'Mambaí'), ('5212808', 'Mara Rosa'), ('5212907', 'Marzagão'), ('5212956', 'Matrinchã'),
    ('5213004', 'Maurilândia'), ('5213053', 'Mimoso de Goiás'), ('5213087', 'Minaçu'), ('5213103', 'Mineiros'), ('5213400', 'Moiporá'), ('5213509', 'Monte Alegre de Goiás'), ('5213707', 'Montes Claros de Goiás'), ('5213756', 'Montividiu'),
    ('5213772', 'Montividiu do Norte'), ('5213806', 'Morrinhos'), ('5213855', 'Morro Agudo de Goiás'), ('5213905', 'Mossâmedes'), ('5214002', 'Mozarlândia'), ('5214051', 'Mundo Novo'), ('5214101', 'Mutunópolis'), ('5214408', 'Nazário'),
    ('5214507', 'Nerópolis'), ('5214606', 'Niquelândia'), ('5214705', 'Nova América'), ('5214804', 'Nova Aurora'), ('5214838', 'Nova Crixás'), ('5214861', 'Nova Glória'), ('5214879', 'Nova Iguaçu de Goiás'), ('5214903', 'Nova Roma'),
    ('5215009', 'Nova Veneza'), ('5215207', 'Novo Brasil'), ('5215231', 'Novo Gama'), ('5215256', 'Novo Planalto'), ('5215306', 'Orizona'), ('5215405', 'Ouro Verde de Goiás'), ('5215504', 'Ouvidor'), ('5215603', 'Padre Bernardo'),
    ('5215652', 'Palestina de Goiás'), ('5215702', 'Palmeiras de Goiás'), ('5215801', 'Palmelo'), ('5215900', 'Palminópolis'), ('5216007', 'Panamá'), ('5216304', 'Paranaiguara'), ('5216403', 'Paraúna'), ('5216452', 'Perolândia'),
    ('5216809', 'Petrolina de Goiás'), ('5216908', 'Pilar de Goiás'), ('5217104', 'Piracanjuba'), ('5217203', 'Piranhas'), ('5217302', 'Pirenópolis'), ('5217401', 'Pires do Rio'), ('5217609', 'Planaltina'), ('5217708', 'Pontalina'),
    ('5218003', 'Porangatu'), ('5218052', 'Porteirão'), ('5218102', 'Portelândia'), ('5218300', 'Posse'), ('5218391', 'Professor Jamil'), ('5218508', 'Quirinópolis'), ('5218607', 'Rialma'), ('5218706', 'Rianápolis'),
    ('5218789', 'Rio Quente'), ('5218805', 'Rio Verde'), ('5218904', 'Rubiataba'), ('5219001', 'Sanclerlândia'), ('5219100', 'Santa Bárbara de Goiás'), ('5219209', 'Santa Cruz de Goiás'), ('5219258', 'Santa Fé de Goiás'), ('5219308', 'Santa Helena de Goiás'),
    ('5219357', 'Santa Isabel'), ('5219407', 'Santa Rita do Araguaia'), ('5219456', 'Santa Rita do Novo Destino'), ('5219506', 'Santa Rosa de Goiás'), ('5219605', 'Santa Tereza de Goiás'), ('5219704', 'Santa Terezinha de Goiás'), ('5219712', 'Santo Antônio da Barra'), ('5219738', 'Santo Antônio de Goiás'),
    ('5219753', 'Santo Antônio do Descoberto'), ('5219803', 'São Domingos'), ('5219902', 'São Francisco de Goiás'), ('5220009', 'São João d''Aliança'), ('5220058', 'São João da Paraúna'), ('5220108', 'São Luís de Montes Belos'), ('5220157', 'São Luiz do Norte'), ('5220207', 'São Miguel do Araguaia'),
    ('5220264', 'São Miguel do Passa Quatro'), ('5220280', 'São Patrício'), ('5220405', 'São Simão'), ('5220454', 'Senador Canedo'), ('5220504', 'Serranópolis'), ('5220603', 'Silvânia'), ('5220686', 'Simolândia'), ('5220702', 'Sítio d''Abadia'),
    ('5221007', 'Taquaral de Goiás'), ('5221080', 'Teresina de Goiás'), ('5221197', 'Terezópolis de Goiás'), ('5221304', 'Três Ranchos'), ('5221403', 'Trindade'), ('5221452', 'Trombas'), ('5221502', 'Turvânia'), ('5221551', 'Turvelândia'),
    ('5221577', 'Uirapuru'), ('5221601', 'Uruaçu'), ('5221700', 'Uruana'), ('5221809', 'Urutaí'), ('5221858', 'Valparaíso de Goiás'), ('5221908', 'Varjão'), ('5222005', 'Vianópolis'), ('5222054', 'Vicentinópolis'),
    ('5222203', 'Vila Boa'), ('5222302', 'Vila Propício'), ('5300108', 'Brasília')
) AS v(c, d) ON u.cod_ibge = substr(v.c, 1, 2)
WHERE NOT EXISTS (SELECT 1 FROM cidade x WHERE x.cod_ibge_completo = v.c);

-- The CFOPs, with their dot as the screens show them ("5.102"), and the flags the listings and screens read: a return of
-- a sale (entries), a return of a purchase (exits), a transfer, a sale that is revenue.
INSERT INTO cfop (codigo, descricao, cfop_devolucao_venda, cfop_devolucao_compra, cfop_transferencia, cfop_receita_venda, empty)
SELECT v.c, v.d, CASE WHEN v.c < '4' AND v.d ILIKE '%devolução de venda%' THEN 1 ELSE 0 END,
    CASE WHEN v.c > '4' AND v.d ILIKE '%devolução de compra%' THEN 1 ELSE 0 END,
    CASE WHEN v.d ILIKE 'transferência%' THEN 1 ELSE 0 END, CASE WHEN v.c > '4' AND v.d ILIKE 'venda%' THEN 1 ELSE 0 END, false
FROM (VALUES
    ('1.101', 'Compra para industrialização ou produção rural'),
    ('1.102', 'Compra para comercialização'),
    ('1.111', 'Compra para industrialização de mercadoria recebida anteriormente em consignação industrial'),
    ('1.113', 'Compra para comercialização, de mercadoria recebida anteriormente em consignação mercantil'),
    ('1.116', 'Compra para industrialização ou produção rural originada de encomenda para recebimento futuro'),
    ('1.117', 'Compra para comercialização originada de encomenda para recebimento futuro'),
    ('1.118', 'Compra de mercadoria para comercialização pelo adquirente originário, entregue pelo vendedor remetente ao destinatário, em venda à ordem'),
    ('1.120', 'Compra para industrialização ou produção rural, em venda à ordem, já recebida do vendedor remetente'),
    ('1.121', 'Compra para comercialização, em venda à ordem, já recebida do vendedor remetente'),
    ('1.122', 'Compra para industrialização em que a mercadoria foi remetida pelo fornecedor ao industrializador sem transitar pelo estabelecimento adquirente'),
    ('1.124', 'Industrialização efetuada por outra empresa'),
    ('1.125', 'Industrialização efetuada por outra empresa quando a mercadoria remetida para utilização no processo de industrialização não transitou pelo estabelecimento adquirente da mercadoria'),
    ('1.126', 'Compra para utilização na prestação de serviço sujeita ao ICMS'),
    ('1.128', 'Compra para utilização na prestação de serviço sujeita ao ISSQN'),
    ('1.131', 'Entrada de mercadoria, com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('1.132', 'Fixação de preço de produção do estabelecimento produtor, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo, para comercialização'),
    ('1.135', 'Fixação de preço de produção do estabelecimento produtor, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo, para industrialização'),
    ('1.151', 'Transferência para industrialização ou produção rural'),
    ('1.152', 'Transferência para comercialização'),
    ('1.153', 'Transferência de energia elétrica para distribuição'),
    ('1.154', 'Transferência para utilização na prestação de serviço'),
    ('1.159', 'Entrada decorrente do fornecimento de produto ou mercadoria em ato cooperativo'),
    ('1.201', 'Devolução de venda de produção do estabelecimento'),
    ('1.202', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros, ou qualquer devolução de mercadoria efetuada pelo MEI com exceção das classificadas nos códigos 1.503, 1.504, 1.505 e 1.506'),
    ('1.203', 'Devolução de venda de produção do estabelecimento, destinada à Zona Franca de Manaus ou Áreas de Livre Comércio'),
    ('1.204', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros, destinada à Zona Franca de Manaus ou Áreas de Livre Comércio'),
    ('1.205', 'Anulação de valor relativo à prestação de serviço de comunicação'),
    ('1.206', 'Anulação de valor relativo à prestação de serviço de transporte'),
    ('1.207', 'Anulação de valor relativo à venda de energia elétrica'),
    ('1.208', 'Devolução de produção do estabelecimento, remetida em transferência'),
    ('1.209', 'Devolução de mercadoria adquirida ou recebida de terceiros, remetida em transferência'),
    ('1.212', 'Devolução de venda no mercado interno de mercadoria industrializada e insumo importado sob o Regime Aduaneiro Especial de Entreposto Industrial sob Controle Informatizado do Sistema Público de Escrituração Digital (Recof-Sped)'),
    ('1.213', 'Devolução de remessa de produção do estabelecimento, com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('1.214', 'Devolução referente à fixação de preço de produção do estabelecimento produtor em ato cooperativo'),
    ('1.215', 'Devolução de fornecimento de produção do estabelecimento em ato cooperativo'),
    ('1.216', 'Devolução de fornecimento de mercadoria adquirida ou recebida de terceiros em ato cooperativo'),
    ('1.251', 'Compra de energia elétrica para distribuição ou comercialização'),
    ('1.252', 'Compra de energia elétrica por estabelecimento industrial'),
    ('1.253', 'Compra de energia elétrica por estabelecimento comercial'),
    ('1.254', 'Compra de energia elétrica por estabelecimento prestador de serviço de transporte'),
    ('1.255', 'Compra de energia elétrica por estabelecimento prestador de serviço de comunicação'),
    ('1.256', 'Compra de energia elétrica por estabelecimento de produtor rural'),
    ('1.257', 'Compra de energia elétrica para consumo por demanda contratada'),
    ('1.301', 'Aquisição de serviço de comunicação para execução de serviço da mesma natureza'),
    ('1.302', 'Aquisição de serviço de comunicação por estabelecimento industrial'),
    ('1.303', 'Aquisição de serviço de comunicação por estabelecimento comercial'),
    ('1.304', 'Aquisição de serviço de comunicação por estabelecimento de prestador de serviço de transporte'),
    ('1.305', 'Aquisição de serviço de comunicação por estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('1.306', 'Aquisição de serviço de comunicação por estabelecimento de produtor rural'),
    ('1.351', 'Aquisição de serviço de transporte para execução de serviço da mesma natureza'),
    ('1.352', 'Aquisição de serviço de transporte por estabelecimento industrial'),
    ('1.353', 'Aquisição de serviço de transporte por estabelecimento comercial'),
    ('1.354', 'Aquisição de serviço de transporte por estabelecimento de prestador de serviço de comunicação'),
    ('1.355', 'Aquisição de serviço de transporte por estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('1.356', 'Aquisição de serviço de transporte por estabelecimento de produtor rural'),
    ('1.360', 'Aquisição de serviço de transporte por contribuinte substituto em relação ao serviço de transporte'),
    ('1.401', 'Compra para industrialização ou produção rural em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('1.403', 'Compra para comercialização em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('1.406', 'Compra de bem para o ativo imobilizado cuja mercadoria está sujeita ao regime de substituição tributária'),
    ('1.407', 'Compra de mercadoria para uso ou consumo cuja mercadoria está sujeita ao regime de substituição tributária'),
    ('1.408', 'Transferência para industrialização ou produção rural em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('1.409', 'Transferência para comercialização em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('1.410', 'Devolução de venda de produção do estabelecimento em operação com produto sujeito ao regime de substituição tributária'),
    ('1.411', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('1.414', 'Retorno de produção do estabelecimento, remetida para venda fora do estabelecimento em operação com produto sujeito ao regime de substituição tributária'),
    ('1.415', 'Retorno de mercadoria adquirida ou recebida de terceiros, remetida para venda fora do estabelecimento em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('1.451', 'Entrada de animal - Sistema de Integração e Parceria Rural'),
    ('1.452', 'Entrada de insumo - Sistema de Integração e Parceria Rural'),
    ('1.453', 'Retorno do animal ou da produção - Sistema de Integração e Parceria Rural'),
    ('1.454', 'Retorno simbólico do animal ou da produção - Sistema de Integração e Parceria Rural'),
    ('1.455', 'Retorno de insumo não utilizado na produção - Sistema de Integração e Parceria Rural'),
    ('1.456', 'Entrada referente à remuneração do produtor no Sistema de Integração e Parceria Rural'),
    ('1.501', 'Entrada de mercadoria recebida com fim específico de exportação'),
    ('1.503', 'Entrada decorrente de devolução de produto remetido com fim específico de exportação, de produção do estabelecimento'),
    ('1.504', 'Entrada decorrente de devolução, inclusive simbólica, de mercadoria remetida com fim específico de exportação, adquirida ou recebida de terceiros'),
    ('1.505', 'Entrada decorrente de devolução, inclusive simbólica, de mercadorias remetidas para formação de lote de exportação, de produtos industrializados ou produzidos pelo próprio estabelecimento'),
    ('1.506', 'Entrada decorrente de devolução, inclusive simbólica, de mercadorias adquiridas ou recebidas de terceiros, remetidas para formação de lote de exportação'),
    ('1.551', 'Compra de bem para o ativo imobilizado'),
    ('1.552', 'Transferência de bem do ativo imobilizado'),
    ('1.553', 'Devolução de venda de bem do ativo imobilizado'),
    ('1.554', 'Retorno de bem do ativo imobilizado remetido para uso fora do estabelecimento'),
    ('1.555', 'Entrada de bem do ativo imobilizado de terceiro, remetido para uso no estabelecimento'),
    ('1.556', 'Compra de material para uso ou consumo'),
    ('1.557', 'Transferência de material para uso ou consumo'),
    ('1.601', 'Recebimento, por transferência, de crédito de ICMS'),
    ('1.602', 'Recebimento, por transferência, de saldo credor de ICMS de outro estabelecimento da mesma empresa, para compensação de saldo devedor de ICMS'),
    ('1.603', 'Ressarcimento de ICMS retido por substituição tributária'),
    ('1.604', 'Lançamento do crédito relativo à compra de bem para o ativo imobilizado'),
    ('1.605', 'Recebimento, por transferência, de saldo devedor de ICMS de outro estabelecimento da mesma empresa'),
    ('1.651', 'Compra de combustíveis ou lubrificantes para industrialização subsequente'),
    ('1.652', 'Compra de combustíveis ou lubrificantes para comercialização'),
    ('1.653', 'Compra de combustíveis ou lubrificantes por consumidor ou usuário final'),
    ('1.657', 'Retorno de remessa de combustíveis ou lubrificantes para venda fora do estabelecimento'),
    ('1.658', 'Transferência de combustíveis ou lubrificantes para industrialização'),
    ('1.659', 'Transferência de combustíveis ou lubrificantes para comercialização'),
    ('1.660', 'Devolução de venda de combustíveis ou lubrificantes destinados à industrialização subsequente'),
    ('1.661', 'Devolução de venda de combustíveis ou lubrificantes destinados à comercialização'),
    ('1.662', 'Devolução de venda de combustíveis ou lubrificantes destinados a consumidor ou usuário final'),
    ('1.663', 'Entrada de combustíveis ou lubrificantes para armazenagem'),
    ('1.664', 'Retorno de combustíveis ou lubrificantes remetidos para armazenagem'),
    ('1.901', 'Entrada para industrialização por encomenda'),
    ('1.902', 'Retorno de mercadoria remetida para industrialização por encomenda'),
    ('1.903', 'Entrada de mercadoria remetida para industrialização e não aplicada no referido processo'),
    ('1.904', 'Retorno de remessa para venda fora do estabelecimento, ou qualquer entrada e retorno de remessa efetuada pelo MEI com exceção dos classificados nos códigos 1.202, 1.503, 1.504, 1.505 e 1.506'),
    ('1.905', 'Entrada de mercadoria recebida para depósito em depósito fechado, armazém geral ou outro estabelecimentoda mesma empresa ou de terceiro'),
    ('1.906', 'Retorno de mercadoria remetida para depósito fechado, armazém geral ou outro estabelecimento, da mesma empresa ou de terceiro'),
    ('1.907', 'Retorno simbólico de mercadoria remetida para depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('1.908', 'Entrada de bem por conta de contrato de comodato ou locação'),
    ('1.909', 'Retorno de bem remetido por conta de contrato de comodato ou locação'),
    ('1.910', 'Entrada de bonificação, doação ou brinde'),
    ('1.911', 'Entrada de amostra grátis'),
    ('1.912', 'Entrada de mercadoria ou bem recebido para demonstração ou mostruário'),
    ('1.913', 'Retorno de mercadoria ou bem remetido para demonstração, mostruário ou treinamento'),
    ('1.914', 'Retorno de mercadoria ou bem remetido para exposição ou feira'),
    ('1.915', 'Entrada de mercadoria ou bem recebido para conserto ou reparo'),
    ('1.916', 'Retorno de mercadoria ou bem remetido para conserto ou reparo'),
    ('1.917', 'Entrada de mercadoria recebida em consignação mercantil ou industrial'),
    ('1.918', 'Devolução de mercadoria remetida em consignação mercantil ou industrial'),
    ('1.919', 'Devolução simbólica de mercadoria vendida ou utilizada em processo industrial, remetida anteriormente em consignação mercantil ou industrial'),
    ('1.920', 'Entrada de embalagens, bombonas, vasilhames, sacarias, pallets ou assemelhados'),
    ('1.921', 'Retorno de embalagens, bombonas, vasilhames, sacarias, pallets ou assemelhados'),
    ('1.922', 'Lançamento efetuado a título de simples faturamento decorrente de compra para recebimento futuro'),
    ('1.923', 'Entrada de mercadoria recebida do vendedor remetente, em venda à ordem'),
    ('1.924', 'Entrada para industrialização por conta e ordem do adquirente da mercadoria, quando esta não transitar pelo estabelecimento do adquirente'),
    ('1.925', 'Retorno de mercadoria remetida para industrialização por conta e ordem do adquirente da mercadoria, quando esta não transitar pelo estabelecimento do adquirente'),
    ('1.926', 'Lançamento efetuado a título de reclassificação de mercadoria decorrente de formação de kit ou de sua desagregação'),
    ('1.931', 'Lançamento efetuado pelo tomador do serviço de transporte quando a responsabilidade de retenção do imposto for atribuída ao remetente ou alienante da mercadoria, pelo serviço de transporte realizado por transportador autônomo ou por transportador não inscrito na unidade da Federação onde iniciado o serviço'),
    ('1.932', 'Aquisição de serviço de transporte iniciado em unidade da Federação diversa daquela onde inscrito o prestador'),
    ('1.933', 'Aquisição de serviço sujeito ao ISSQN'),
    ('1.934', 'Entrada simbólica de mercadoria recebida para depósito em depósito fechado ou armazém geral'),
    ('1.949', 'Outra entrada de mercadoria ou prestação de serviço não especificada'),
    ('2.101', 'Compra para industrialização ou produção rural'),
    ('2.102', 'Compra para comercialização'),
    ('2.111', 'Compra para industrialização de mercadoria recebida anteriormente em consignação industrial'),
    ('2.113', 'Compra para comercialização, de mercadoria recebida anteriormente em consignação mercantil'),
    ('2.116', 'Compra para industrialização ou produção rural originada de encomenda para recebimento futuro'),
    ('2.117', 'Compra para comercialização originada de encomenda para recebimento futuro'),
    ('2.118', 'Compra de mercadoria para comercialização pelo adquirente originário, entregue pelo vendedor remetente ao destinatário, em venda à ordem'),
    ('2.120', 'Compra para industrialização ou produção rural, em venda à ordem, já recebida do vendedor remetente'),
    ('2.121', 'Compra para comercialização, em venda à ordem, já recebida do vendedor remetente'),
    ('2.122', 'Compra para industrialização em que a mercadoria foi remetida pelo fornecedor ao industrializador sem transitar pelo estabelecimento adquirente'),
    ('2.124', 'Industrialização efetuada por outra empresa'),
    ('2.125', 'Industrialização efetuada por outra empresa quando a mercadoria remetida para utilização no processo de industrialização não transitou pelo estabelecimento adquirente da mercadoria'),
    ('2.126', 'Compra para utilização na prestação de serviço sujeita ao ICMS'),
    ('2.128', 'Compra para utilização na prestação de serviço sujeita ao ISSQN'),
    ('2.131', 'Entrada de mercadoria, com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('2.132', 'Fixação de preço de produção do estabelecimento produtor, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo, para comercialização'),
    ('2.135', 'Fixação de preço de produção do estabelecimento produtor, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo, para industrialização'),
    ('2.151', 'Transferência para industrialização ou produção rural'),
    ('2.152', 'Transferência para comercialização'),
    ('2.153', 'Transferência de energia elétrica para distribuição'),
    ('2.154', 'Transferência para utilização na prestação de serviço'),
    ('2.159', 'Entrada decorrente do fornecimento de produto ou mercadoria em ato cooperativo'),
    ('2.201', 'Devolução de venda de produção do estabelecimento'),
    ('2.202', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros, ou qualquer devolução de mercadoria efetuada pelo MEI com exceção das classificadas nos códigos 2.503, 2.504, 2.505 e 2.506'),
    ('2.203', 'Devolução de venda de produção do estabelecimento, destinada à Zona Franca de Manaus ou Áreas de Livre Comércio'),
    ('2.204', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros, destinada à Zona Franca de Manaus ou Áreas de Livre Comércio'),
    ('2.205', 'Anulação de valor relativo à prestação de serviço de comunicação'),
    ('2.206', 'Anulação de valor relativo à prestação de serviço de transporte'),
    ('2.207', 'Anulação de valor relativo à venda de energia elétrica'),
    ('2.208', 'Devolução de produção do estabelecimento, remetida em transferência'),
    ('2.209', 'Devolução de mercadoria adquirida ou recebida de terceiros, remetida em transferência'),
    ('2.212', 'Devolução de venda no mercado interno de mercadoria industrializada e insumo importado sob o Regime Aduaneiro Especial de Entreposto Industrial sob Controle Informatizado do Sistema Público de Escrituração Digital (Recof-Sped)'),
    ('2.213', 'Devolução de remessa de produção do estabelecimento, com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('2.214', 'Devolução referente à fixação de preço de produção do estabelecimento produtor, em ato cooperativo'),
    ('2.215', 'Devolução de fornecimento de produção do estabelecimento em ato cooperativo'),
    ('2.216', 'Devolução de fornecimento de mercadoria adquirida ou recebida de terceiros em ato cooperativo'),
    ('2.251', 'Compra de energia elétrica para distribuição ou comercialização'),
    ('2.252', 'Compra de energia elétrica por estabelecimento industrial'),
    ('2.253', 'Compra de energia elétrica por estabelecimento comercial'),
    ('2.254', 'Compra de energia elétrica por estabelecimento prestador de serviço de transporte'),
    ('2.255', 'Compra de energia elétrica por estabelecimento prestador de serviço de comunicação'),
    ('2.256', 'Compra de energia elétrica por estabelecimento de produtor rural'),
    ('2.257', 'Compra de energia elétrica para consumo por demanda contratada'),
    ('2.301', 'Aquisição de serviço de comunicação para execução de serviço da mesma natureza'),
    ('2.302', 'Aquisição de serviço de comunicação por estabelecimento industrial'),
    ('2.303', 'Aquisição de serviço de comunicação por estabelecimento comercial'),
    ('2.304', 'Aquisição de serviço de comunicação por estabelecimento de prestador de serviço de transporte'),
    ('2.305', 'Aquisição de serviço de comunicação por estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('2.306', 'Aquisição de serviço de comunicação por estabelecimento de produtor rural'),
    ('2.351', 'Aquisição de serviço de transporte para execução de serviço da mesma natureza'),
    ('2.352', 'Aquisição de serviço de transporte por estabelecimento industrial'),
    ('2.353', 'Aquisição de serviço de transporte por estabelecimento comercial'),
    ('2.354', 'Aquisição de serviço de transporte por estabelecimento de prestador de serviço de comunicação'),
    ('2.355', 'Aquisição de serviço de transporte por estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('2.356', 'Aquisição de serviço de transporte por estabelecimento de produtor rural'),
    ('2.401', 'Compra para industrialização ou produção rural em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('2.403', 'Compra para comercialização em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('2.406', 'Compra de bem para o ativo imobilizado cuja mercadoria está sujeita ao regime de substituição tributária'),
    ('2.407', 'Compra de mercadoria para uso ou consumo cuja mercadoria está sujeita ao regime de substituição tributária'),
    ('2.408', 'Transferência para industrialização ou produção rural em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('2.409', 'Transferência para comercialização em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('2.410', 'Devolução de venda de produção do estabelecimento em operação com produto sujeito ao regime de substituição tributária'),
    ('2.411', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('2.414', 'Retorno de produção do estabelecimento, remetida para venda fora do estabelecimento em operação com produto sujeito ao regime de substituição tributária'),
    ('2.415', 'Retorno de mercadoria adquirida ou recebida de terceiros, remetida para venda fora do estabelecimento em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('2.451', 'Entrada de animal - Sistema de Integração e Parceria Rural'),
    ('2.452', 'Entrada de insumo - Sistema de Integração e Parceria Rural'),
    ('2.453', 'Retorno do animal ou da produção - Sistema de Integração e Parceria Rural'),
    ('2.454', 'Retorno simbólico do animal ou da produção - Sistema de Integração e Parceria Rural'),
    ('2.455', 'Retorno de insumo não utilizado na produção - Sistema de Integração e Parceria Rural'),
    ('2.456', 'Entrada referente à remuneração do produtor no Sistema de Integração e Parceria Rural'),
    ('2.501', 'Entrada de mercadoria recebida com fim específico de exportação'),
    ('2.503', 'Entrada decorrente de devolução de produto remetido com fim específico de exportação, de produção do estabelecimento'),
    ('2.504', 'Entrada decorrente de devolução, inclusive simbólica, de mercadoria remetida com fim específico de exportação, adquirida ou recebida de terceiros'),
    ('2.505', 'Entrada decorrente de devolução, inclusive simbólica, de mercadorias remetidas para formação de lote de exportação, de produtos industrializados ou produzidos pelo próprio estabelecimento'),
    ('2.506', 'Entrada decorrente de devolução, inclusive simbólica, de mercadorias adquiridas ou recebidas de terceiros, remetidas para formação de lote de exportação'),
    ('2.551', 'Compra de bem para o ativo imobilizado'),
    ('2.552', 'Transferência de bem do ativo imobilizado'),
    ('2.553', 'Devolução de venda de bem do ativo imobilizado'),
    ('2.554', 'Retorno de bem do ativo imobilizado remetido para uso fora do estabelecimento'),
    ('2.555', 'Entrada de bem do ativo imobilizado de terceiro, remetido para uso no estabelecimento'),
    ('2.556', 'Compra de material para uso ou consumo'),
    ('2.557', 'Transferência de material para uso ou consumo'),
    ('2.603', 'Ressarcimento de ICMS retido por substituição tributária'),
    ('2.651', 'Compra de combustíveis ou lubrificantes para industrialização subsequente'),
    ('2.652', 'Compra de combustíveis ou lubrificantes para comercialização'),
    ('2.653', 'Compra de combustíveis ou lubrificantes por consumidor ou usuário final'),
    ('2.657', 'Retorno de remessa de combustíveis ou lubrificantes para venda fora do estabelecimento'),
    ('2.658', 'Transferência de combustíveis ou lubrificantes para industrialização'),
    ('2.659', 'Transferência de combustíveis ou lubrificantes para comercialização'),
    ('2.660', 'Devolução de venda de combustíveis ou lubrificantes destinados à industrialização subsequente'),
    ('2.661', 'Devolução de venda de combustíveis ou lubrificantes destinados à comercialização'),
    ('2.662', 'Devolução de venda de combustíveis ou lubrificantes destinados a consumidor ou usuário final'),
    ('2.663', 'Entrada de combustíveis ou lubrificantes para armazenagem'),
    ('2.664', 'Retorno de combustíveis ou lubrificantes remetidos para armazenagem'),
    ('2.901', 'Entrada para industrialização por encomenda'),
    ('2.902', 'Retorno de mercadoria remetida para industrialização por encomenda'),
    ('2.903', 'Entrada de mercadoria remetida para industrialização e não aplicada no referido processo'),
    ('2.904', 'Retorno de remessa para venda fora do estabelecimento, ou qualquer entrada e retorno de remessa efetuada pelo MEI com exceção dos classificados nos códigos 2.202, 2.503, 2.504, 2.505 e 2.506'),
    ('2.905', 'Entrada de mercadoria recebida para depósito em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('2.906', 'Retorno de mercadoria remetida para depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('2.907', 'Retorno simbólico de mercadoria remetida para depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('2.908', 'Entrada de bem por conta de contrato de comodato ou locação'),
    ('2.909', 'Retorno de bem remetido por conta de contrato de comodato ou locação'),
    ('2.910', 'Entrada de bonificação, doação ou brinde'),
    ('2.911', 'Entrada de amostra grátis'),
    ('2.912', 'Entrada de mercadoria ou bem recebido para demonstração ou mostruário'),
    ('2.913', 'Retorno de mercadoria ou bem remetido para demonstração, mostruário ou treinamento'),
    ('2.914', 'Retorno de mercadoria ou bem remetido para exposição ou feira'),
    ('2.915', 'Entrada de mercadoria ou bem recebido para conserto ou reparo'),
    ('2.916', 'Retorno de mercadoria ou bem remetido para conserto ou reparo'),
    ('2.917', 'Entrada de mercadoria recebida em consignação mercantil ou industrial'),
    ('2.918', 'Devolução de mercadoria remetida em consignação mercantil ou industrial'),
    ('2.919', 'Devolução simbólica de mercadoria vendida ou utilizada em processo industrial, remetida anteriormente em consignação mercantil ou industrial'),
    ('2.920', 'Entrada de embalagens, bombonas, vasilhames, sacarias, pallets ou assemelhados'),
    ('2.921', 'Retorno de embalagens, bombonas, vasilhames, sacarias, pallets ou assemelhados'),
    ('2.922', 'Lançamento efetuado a título de simples faturamento decorrente de compra para recebimento futuro'),
    ('2.923', 'Entrada de mercadoria recebida do vendedor remetente, em venda à ordem'),
    ('2.924', 'Entrada para industrialização por conta e ordem do adquirente da mercadoria, quando esta não transitar pelo estabelecimento do adquirente'),
    ('2.925', 'Retorno de mercadoria remetida para industrialização por conta e ordem do adquirente da mercadoria, quando esta não transitar pelo estabelecimento do adquirente'),
    ('2.931', 'Lançamento efetuado pelo tomador do serviço de transporte quando a responsabilidade de retenção do imposto for atribuída ao remetente ou alienante da mercadoria, pelo serviço de transporte realizado por transportador autônomo ou por transportador não inscrito na unidade da Federação onde iniciado o serviço'),
    ('2.932', 'Aquisição de serviço de transporte iniciado em unidade da Federação diversa daquela onde inscrito o prestador'),
    ('2.933', 'Aquisição de serviço sujeito ao ISSQN'),
    ('2.934', 'Entrada simbólica de mercadoria recebida para depósito em depósito fechado ou armazém geral'),
    ('2.949', 'Outra entrada de mercadoria ou prestação de serviço não especificada'),
    ('3.101', 'Compra para industrialização ou produção rural'),
    ('3.102', 'Compra para comercialização'),
    ('3.126', 'Compra para utilização na prestação de serviço sujeita ao ICMS'),
    ('3.127', 'Compra para industrialização sob o regime de “drawback”'),
    ('3.128', 'Compra para utilização na prestação de serviço sujeita ao ISSQN'),
    ('3.129', 'Compra para industrialização sob o Regime Aduaneiro Especial de Entreposto Industrial sob Controle Informatizado do Sistema Público de Escrituração Digital (Recof-Sped)'),
    ('3.201', 'Devolução de venda de produção do estabelecimento'),
    ('3.202', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros'),
    ('3.205', 'Anulação de valor relativo à prestação de serviço de comunicação'),
    ('3.206', 'Anulação de valor relativo à prestação de serviço de transporte'),
    ('3.207', 'Anulação de valor relativo à venda de energia elétrica'),
    ('3.211', 'Devolução de venda de produção do estabelecimento sob o regime de “drawback”'),
    ('3.212', 'Devolução de venda no mercado externo de mercadoria industrializada sob o Regime Aduaneiro Especial de Entreposto Industrial sob Controle Informatizado do Sistema Público de Escrituração Digital (Recof-Sped)'),
    ('3.251', 'Compra de energia elétrica para distribuição ou comercialização'),
    ('3.301', 'Aquisição de serviço de comunicação para execução de serviço da mesma natureza'),
    ('3.351', 'Aquisição de serviço de transporte para execução de serviço da mesma natureza'),
    ('3.352', 'Aquisição de serviço de transporte por estabelecimento industrial'),
    ('3.353', 'Aquisição de serviço de transporte por estabelecimento comercial'),
    ('3.354', 'Aquisição de serviço de transporte por estabelecimento de prestador de serviço de comunicação'),
    ('3.355', 'Aquisição de serviço de transporte por estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('3.356', 'Aquisição de serviço de transporte por estabelecimento de produtor rural'),
    ('3.503', 'Devolução de mercadoria exportada que tenha sido recebida com fim específico de exportação'),
    ('3.551', 'Compra de bem para o ativo imobilizado'),
    ('3.552', 'Entrada de produto destinado para uso ou consumo de bordo, em embarcações ou aeronaves exclusivamente em tráfego internacional com destino ao exterior'),
    ('3.553', 'Devolução de venda de bem do ativo imobilizado'),
    ('3.556', 'Compra de material para uso ou consumo'),
    ('3.651', 'Compra de combustíveis ou lubrificantes para industrialização subsequente'),
    ('3.652', 'Compra de combustíveis ou lubrificantes para comercialização'),
    ('3.653', 'Compra de combustíveis ou lubrificantes por consumidor ou usuário final'),
    ('3.667', 'Entrada de combustíveis ou lubrificantes para consumo final, em embarcações ou aeronaves exclusivamente em tráfego internacional com destino ao exterior'),
    ('3.930', 'Lançamento efetuado a título de entrada de bem sob amparo de regime especial aduaneiro de admissão temporária'),
    ('3.949', 'Outra entrada de mercadoria ou prestação de serviço não especificada'),
    ('5.101', 'Venda de produção do estabelecimento'),
    ('5.102', 'Venda de mercadoria adquirida ou recebida de terceiros, ou qualquer venda de mercadoria efetuada pelo MEI com exceção das saídas classificadas nos códigos 5.501, 5.502, 5.504 e 5.505'),
    ('5.103', 'Venda de produção do estabelecimento, efetuada fora do estabelecimento'),
    ('5.104', 'Venda de mercadoria adquirida ou recebida de terceiros, efetuada fora do estabelecimento'),
    ('5.105', 'Venda de produção do estabelecimento que não deva por ele transitar'),
    ('5.106', 'Venda de mercadoria adquirida ou recebida de terceiros, que não deva por ele transitar'),
    ('5.109', 'Venda de produção do estabelecimento, destinada à Zona Franca de Manaus ou Áreas de Livre Comércio'),
    ('5.110', 'Venda de mercadoria adquirida ou recebida de terceiros, destinada à Zona Franca de Manaus ou Áreas de Livre Comércio'),
    ('5.111', 'Venda de produção do estabelecimento remetida anteriormente em consignação industrial'),
    ('5.112', 'Venda de mercadoria adquirida ou recebida de terceiros remetida anteriormente em consignação industrial'),
    ('5.113', 'Venda de produção do estabelecimento remetida anteriormente em consignação mercantil'),
    ('5.114', 'Venda de mercadoria adquirida ou recebida de terceiros remetida anteriormente em consignação mercantil'),
    ('5.115', 'Venda de mercadoria adquirida ou recebida de terceiros, recebida anteriormente em consignação mercantil'),
    ('5.116', 'Venda de produção do estabelecimento originada de encomenda para entrega futura'),
    ('5.117', 'Venda de mercadoria adquirida ou recebida de terceiros, originada de encomenda para entrega futura'),
    ('5.118', 'Venda de produção do estabelecimento industrial ou rural, entregue ao destinatário por conta e ordem do adquirente originário, em venda à ordem'),
    ('5.119', 'Venda de mercadoria adquirida ou recebida de terceiros entregue ao destinatário por conta e ordem do adquirente originário, em venda à ordem'),
    ('5.120', 'Venda de mercadoria adquirida ou recebida de terceiros entregue ao destinatário pelo vendedor remetente, em venda à ordem'),
    ('5.122', 'Venda de produção do estabelecimento remetida para industrialização, por conta e ordem do adquirente, sem transitar pelo estabelecimento do adquirente'),
    ('5.123', 'Venda de mercadoria adquirida ou recebida de terceiros remetida para industrialização, por conta e ordem do adquirente, sem transitar pelo estabelecimento do adquirente'),
    ('5.124', 'Industrialização efetuada para outra empresa'),
    ('5.125', 'Industrialização efetuada para outra empresa quando a mercadoria recebida para utilização no processo de industrialização não transitar pelo estabelecimento adquirente da mercadoria'),
    ('5.129', 'Venda de mercadoria industrializada e de insumo importado sob o amparo do Regime Aduaneiro Especial de Entreposto Industrial sob Controle Informatizado do Sistema Público de Escrituração Digital (Recof-Sped)'),
    ('5.131', 'Remessa de produção do estabelecimento, com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('5.132', 'Fixação de preço de produção do estabelecimento, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('5.151', 'Transferência de produção do estabelecimento'),
    ('5.152', 'Transferência de mercadoria adquirida ou recebida de terceiros'),
    ('5.153', 'Transferência de energia elétrica'),
    ('5.155', 'Transferência de produção do estabelecimento para depósito em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro, que não deva por ele transitar'),
    ('5.156', 'Transferência de mercadoria adquirida ou recebida de terceiros para depósito em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro, que não deva por ele transitar'),
    ('5.159', 'Fornecimento de produção do estabelecimento em ato cooperativo'),
    ('5.160', 'Fornecimento de mercadoria adquirida ou recebida de terceiros em ato cooperativo'),
    ('5.201', 'Devolução de compra para industrialização ou produção rural'),
    ('5.202', 'Devolução de compra para comercialização, ou qualquer devolução de mercadorias efetuada pelo MEI com exceção das classificadas no código 5.503'),
    ('5.205', 'Anulação de valor relativo à aquisição de serviço de comunicação'),
    ('5.206', 'Anulação de valor relativo à aquisição de serviço de transporte'),
    ('5.207', 'Anulação de valor relativo à compra de energia elétrica'),
    ('5.208', 'Devolução de mercadoria recebida em transferência para industrialização ou produção rural'),
    ('5.209', 'Devolução de mercadoria recebida em transferência para comercialização'),
    ('5.210', 'Devolução de compra para utilização na prestação de serviço'),
    ('5.213', 'Devolução de entrada, inclusive simbólica, de mercadoria com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('5.214', 'Devolução referente à fixação de preço de produção do estabelecimento produtor, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo, para comercialização'),
    ('5.215', 'Devolução referente à fixação de preço de produção do estabelecimento produtor, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo, para industrialização'),
    ('5.216', 'Devolução de entrada decorrente do fornecimento de produto ou mercadoria em ato cooperativo'),
    ('5.251', 'Venda de energia elétrica para distribuição ou comercialização'),
    ('5.252', 'Venda de energia elétrica para estabelecimento industrial'),
    ('5.253', 'Venda de energia elétrica para estabelecimento comercial'),
    ('5.254', 'Venda de energia elétrica para estabelecimento prestador de serviço de transporte'),
    ('5.255', 'Venda de energia elétrica para estabelecimento prestador de serviço de comunicação'),
    ('5.256', 'Venda de energia elétrica para estabelecimento de produtor rural'),
    ('5.257', 'Venda de energia elétrica para consumo por demanda contratada'),
    ('5.258', 'Venda de energia elétrica a não contribuinte'),
    ('5.301', 'Prestação de serviço de comunicação para execução de serviço da mesma natureza'),
    ('5.302', 'Prestação de serviço de comunicação a estabelecimento industrial'),
    ('5.303', 'Prestação de serviço de comunicação a estabelecimento comercial'),
    ('5.304', 'Prestação de serviço de comunicação a estabelecimento de prestador de serviço de transporte'),
    ('5.305', 'Prestação de serviço de comunicação a estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('5.306', 'Prestação de serviço de comunicação a estabelecimento de produtor rural'),
    ('5.307', 'Prestação de serviço de comunicação a não contribuinte'),
    ('5.351', 'Prestação de serviço de transporte para execução de serviço da mesma natureza'),
    ('5.352', 'Prestação de serviço de transporte a estabelecimento industrial'),
    ('5.353', 'Prestação de serviço de transporte a estabelecimento comercial'),
    ('5.354', 'Prestação de serviço de transporte a estabelecimento de prestador de serviço de comunicação'),
    ('5.355', 'Prestação de serviço de transporte a estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('5.356', 'Prestação de serviço de transporte a estabelecimento de produtor rural'),
    ('5.357', 'Prestação de serviço de transporte a não contribuinte'),
    ('5.359', 'Prestação de serviço de transporte a contribuinte ou a não contribuinte quando a mercadoria transportada está dispensada de emissão de nota fiscal'),
    ('5.360', 'Prestação de serviço de transporte a contribuinte substituto em relação ao serviço de transporte'),
    ('5.401', 'Venda de produção do estabelecimento em operação com produto sujeito ao regime de substituição tributária, na condição de contribuinte substituto'),
    ('5.402', 'Venda de produção do estabelecimento de produto sujeito ao regime de substituição tributária, em operação entre contribuintes substitutos do mesmo produto'),
    ('5.403', 'Venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária, na condição de contribuinte substituto'),
    ('5.405', 'Venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária, na condição de contribuinte substituído'),
    ('5.408', 'Transferência de produção do estabelecimento em operação com produto sujeito ao regime de substituição tributária'),
    ('5.409', 'Transferência de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('5.410', 'Devolução de compra para industrialização ou produção rural em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('5.411', 'Devolução de compra para comercialização em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('5.412', 'Devolução de bem do ativo imobilizado, em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('5.413', 'Devolução de mercadoria destinada para uso ou consumo, em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('5.414', 'Remessa de produção do estabelecimento para venda fora do estabelecimento em operação com produto sujeito ao regime de substituição tributária'),
    ('5.415', 'Remessa de mercadoria adquirida ou recebida de terceiros para venda fora do estabelecimento, em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('5.451', 'Remessa de animal - Sistema de Integração e Parceria Rural'),
    ('5.452', 'Remessa de insumo - Sistema de Integração e Parceria Rural'),
    ('5.453', 'Retorno de animal ou da produção - Sistema de Integração e Parceria Rural'),
    ('5.454', 'Retorno simbólico de animal ou da produção - Sistema de Integração e Parceria Rural'),
    ('5.455', 'Retorno de insumos não utilizados na produção - Sistema de Integração e Parceria Rural'),
    ('5.456', 'Saída referente à remuneração do produtor - Sistema de Integração e Parceria Rural'),
    ('5.501', 'Remessa de produção do estabelecimento, com fim específico de exportação'),
    ('5.502', 'Remessa de mercadoria adquirida ou recebida de terceiros, com fim específico de exportação'),
    ('5.503', 'Devolução de mercadoria recebida com fim específico de exportação'),
    ('5.504', 'Remessa de mercadorias para formação de lote de exportação, de produtos industrializados ou produzidos pelo próprio estabelecimento'),
    ('5.505', 'Remessa de mercadorias, adquiridas ou recebidas de terceiros, para formação de lote de exportação'),
    ('5.551', 'Venda de bem do ativo imobilizado'),
    ('5.552', 'Transferência de bem do ativo imobilizado'),
    ('5.553', 'Devolução de compra de bem para o ativo imobilizado'),
    ('5.554', 'Remessa de bem do ativo imobilizado para uso fora do estabelecimento'),
    ('5.555', 'Devolução de bem do ativo imobilizado de terceiro, recebido para uso no estabelecimento'),
    ('5.556', 'Devolução de compra de material para uso ou consumo'),
    ('5.557', 'Transferência de material para uso ou consumo'),
    ('5.601', 'Transferência de crédito de ICMS acumulado'),
    ('5.602', 'Transferência de saldo credor de ICMS para outro estabelecimento da mesma empresa, destinado à compensação de saldo devedor de ICMS'),
    ('5.603', 'Ressarcimento de ICMS retido por substituição tributária'),
    ('5.605', 'Transferência de saldo devedor de ICMS de outro estabelecimento da mesma empresa'),
    ('5.606', 'Utilização de saldo credor de ICMS para extinção por compensação de débitos fiscais'),
    ('5.651', 'Venda de combustíveis ou lubrificantes de produção do estabelecimento destinados à industrialização subsequente'),
    ('5.652', 'Venda de combustíveis ou lubrificantes de produção do estabelecimento destinados à comercialização'),
    ('5.653', 'Venda de combustíveis ou lubrificantes de produção do estabelecimento destinados a consumidor ou usuário final'),
    ('5.654', 'Venda de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros destinados à industrialização subsequente'),
    ('5.655', 'Venda de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros destinados à comercialização'),
    ('5.656', 'Venda de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros destinados a consumidor ou usuário final'),
    ('5.657', 'Remessa de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros para venda fora do estabelecimento'),
    ('5.658', 'Transferência de combustíveis ou lubrificantes de produção do estabelecimento'),
    ('5.659', 'Transferência de combustíveis ou lubrificantes adquiridos ou recebidos de terceiro'),
    ('5.660', 'Devolução de compra de combustíveis ou lubrificantes adquiridos para industrialização subsequente'),
    ('5.661', 'Devolução de compra de combustíveis ou lubrificantes adquiridos para comercialização'),
    ('5.662', 'Devolução de compra de combustíveis ou lubrificantes adquiridos por consumidor ou usuário final'),
    ('5.663', 'Remessa para armazenagem de combustíveis ou lubrificantes'),
    ('5.664', 'Retorno de combustíveis ou lubrificantes recebidos para armazenagem'),
    ('5.665', 'Retorno simbólico de combustíveis ou lubrificantes recebidos para armazenagem'),
    ('5.666', 'Remessa por conta e ordem de terceiros de combustíveis ou lubrificantes recebidos para armazenagem'),
    ('5.667', 'Venda de combustíveis ou lubrificantes a consumidor ou usuário final estabelecido em outra unidade da Federação'),
    ('5.901', 'Remessa para industrialização por encomenda'),
    ('5.902', 'Retorno de mercadoria utilizada na industrialização por encomenda'),
    ('5.903', 'Retorno de mercadoria recebida para industrialização e não aplicada no referido processo'),
    ('5.904', 'Remessa para venda fora do estabelecimento, ou qualquer remessa efetuada pelo MEI com exceção das classificadas nos códigos 5.502 e 5.505'),
    ('5.905', 'Remessa para depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('5.906', 'Retorno de mercadoria depositada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('5.907', 'Retorno simbólico de mercadoria depositada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('5.908', 'Remessa de bem por conta de contrato de comodato ou locação'),
    ('5.909', 'Retorno de bem recebido por conta de contrato de comodato ou locação'),
    ('5.910', 'Remessa em bonificação, doação ou brinde'),
    ('5.911', 'Remessa de amostra grátis'),
    ('5.912', 'Remessa de mercadoria ou bem para demonstração, mostruário ou treinamento'),
    ('5.913', 'Retorno de mercadoria ou bem recebido para demonstração ou mostruário'),
    ('5.914', 'Remessa de mercadoria ou bem para exposição ou feira'),
    ('5.915', 'Remessa de mercadoria ou bem para conserto ou reparo'),
    ('5.916', 'Retorno de mercadoria ou bem recebido para conserto ou reparo'),
    ('5.917', 'Remessa de mercadoria em consignação mercantil ou industrial'),
    ('5.918', 'Devolução de mercadoria recebida em consignação mercantil ou industrial'),
    ('5.919', 'Devolução simbólica de mercadoria vendida ou utilizada em processo industrial, recebida anteriormente em consignação mercantil ou industrial'),
    ('5.920', 'Remessa de embalagens, bombonas, vasilhames, sacarias, pallets, containers ou assemelhados'),
    ('5.921', 'Devolução de embalagens, bombonas, vasilhames, sacarias, pallets, containers ou assemelhados'),
    ('5.922', 'Lançamento efetuado a título de simples faturamento decorrente de venda para entrega futura'),
    ('5.923', 'Remessa de mercadoria por conta e ordem de terceiros, em venda à ordem ou em operações com armazém geral ou depósito fechado'),
    ('5.924', 'Remessa para industrialização por conta e ordem do adquirente da mercadoria, quando esta não transitar pelo estabelecimento do adquirente'),
    ('5.925', 'Retorno de mercadoria recebida para industrialização por conta e ordem do adquirente da mercadoria, quando aquela não transitar pelo estabelecimento do adquirente'),
    ('5.926', 'Lançamento efetuado a título de reclassificação de mercadoria decorrente de formação de kit ou de sua desagregação'),
    ('5.927', 'Lançamento efetuado a título de baixa de estoque decorrente de perda, roubo, deterioração'),
    ('5.928', 'Lançamento efetuado a título de baixa de estoque decorrente do encerramento da atividade do estabelecimento da empresa ou transferência por venda do fundo de comércio'),
    ('5.929', 'Lançamento efetuado em decorrência de emissão de documento fiscal relativo à operação ou prestação também acobertada por documento fiscal do varejo'),
    ('5.931', 'Lançamento efetuado em decorrência da responsabilidade de retenção do imposto por substituição tributária, atribuída ao remetente ou alienante da mercadoria, pelo serviço de transporte realizado por transportador autônomo ou por transportador não inscrito na unidade da Federação onde iniciado o serviço'),
    ('5.932', 'Prestação de serviço de transporte iniciada em unidade da Federação diversa daquela onde inscrito o prestador'),
    ('5.933', 'Prestação de serviço sujeita ao ISSQN'),
    ('5.934', 'Remessa simbólica de mercadoria depositada em armazém geral ou depósito fechado'),
    ('5.949', 'Outra saída de mercadoria ou prestação de serviço não especificada'),
    ('6.101', 'Venda de produção do estabelecimento'),
    ('6.102', 'Venda de mercadoria adquirida ou recebida de terceiros, ou qualquer venda de mercadoria efetuada pelo MEI com exceção das saídas classificadas nos códigos 6.501, 6.502, 6.504 e 6.505'),
    ('6.103', 'Venda de produção do estabelecimento, efetuada fora do estabelecimento'),
    ('6.104', 'Venda de mercadoria adquirida ou recebida de terceiros, efetuada fora do estabelecimento'),
    ('6.105', 'Venda de produção do estabelecimento armazenada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro, que não deva por ele transitar'),
    ('6.106', 'Venda de mercadoria adquirida ou recebida de terceiros armazenada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro, que não deva por ele transitar'),
    ('6.107', 'Venda de produção do estabelecimento, destinada a não contribuinte'),
    ('6.108', 'Venda de mercadoria adquirida ou recebida de terceiros, destinada a não contribuinte'),
    ('6.109', 'Venda de produção do estabelecimento, destinada à Zona Franca de Manaus ou Áreas de Livre Comércio'),
    ('6.110', 'Venda de mercadoria adquirida ou recebida de terceiros, destinada à Zona Franca de Manaus ou Áreas de Livre Comércio'),
    ('6.111', 'Venda de produção do estabelecimento remetida anteriormente em consignação industrial'),
    ('6.112', 'Venda de mercadoria adquirida ou recebida de Terceiros remetida anteriormente em consignação industrial'),
    ('6.113', 'Venda de produção do estabelecimento remetida anteriormente em consignação mercantil'),
    ('6.114', 'Venda de mercadoria adquirida ou recebida de terceiros remetida anteriormente em consignação mercantil'),
    ('6.115', 'Venda de mercadoria adquirida ou recebida de terceiros, recebida anteriormente em consignação mercantil'),
    ('6.116', 'Venda de produção do estabelecimento originada de encomenda para entrega futura'),
    ('6.117', 'Venda de mercadoria adquirida ou recebida de terceiros, originada de encomenda para entrega futura'),
    ('6.118', 'Venda de produção do estabelecimento industrial ou rural, entregue ao destinatário por conta e ordem do adquirente originário, em venda à ordem'),
    ('6.119', 'Venda de mercadoria adquirida ou recebida de terceiros entregue ao destinatário por conta e ordem do adquirente originário, em venda à ordem'),
    ('6.120', 'Venda de mercadoria adquirida ou recebida de terceiros entregue ao destinatário pelo vendedor remetente, em venda à ordem'),
    ('6.122', 'Venda de produção do estabelecimento remetida para industrialização, por conta e ordem do adquirente, sem transitar pelo estabelecimento do adquirente'),
    ('6.123', 'Venda de mercadoria adquirida ou recebida de terceiros remetida para industrialização, por conta e ordem do adquirente, sem transitar pelo estabelecimento do adquirente'),
    ('6.124', 'Industrialização efetuada para outra empresa'),
    ('6.125', 'Industrialização efetuada para outra empresa quando a mercadoria recebida para utilização no processo de industrialização não transitar pelo estabelecimento adquirente da mercadoria'),
    ('6.129', 'Venda de mercadoria industrializada e de insumo importado sob o amparo do Regime Aduaneiro Especial de Entreposto Industrial sob Controle Informatizado do Sistema Público de Escrituração Digital (Recof-Sped)'),
    ('6.131', 'Remessa de produção do estabelecimento, com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('6.132', 'Fixação de preço de produção do estabelecimento, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('6.151', 'Transferência de produção do estabelecimento'),
    ('6.152', 'Transferência de mercadoria adquirida ou recebida de terceiros'),
    ('6.153', 'Transferência de energia elétrica'),
    ('6.155', 'Transferência de produção do estabelecimento armazenada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro, que não deva por ele transitar'),
    ('6.156', 'Transferência de mercadoria adquirida ou recebida de terceiros armazenada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro, que não deva por ele transitar'),
    ('6.159', 'Fornecimento de produção do estabelecimento em ato cooperativo'),
    ('6.160', 'Fornecimento de mercadoria adquirida ou recebida de terceiros em ato cooperativo'),
    ('6.201', 'Devolução de compra para industrialização ou produção rural'),
    ('6.202', 'Devolução de compra para comercialização, ou qualquer devolução de mercadoria efetuada pelo MEI com exceção das classificadas no código 6.503'),
    ('6.205', 'Anulação de valor relativo à aquisição de serviço de comunicação'),
    ('6.206', 'Anulação de valor relativo à aquisição de serviço de transporte'),
    ('6.207', 'Anulação de valor relativo à compra de energia elétrica'),
    ('6.208', 'Devolução de mercadoria recebida em transferência para industrialização ou produção rural'),
    ('6.209', 'Devolução de mercadoria recebida em transferência para comercialização'),
    ('6.210', 'Devolução de compra para utilização na prestação de serviço'),
    ('6.213', 'Devolução de entrada, inclusive simbólica, de mercadoria, com previsão de posterior ajuste ou fixação de preço, em ato cooperativo'),
    ('6.214', 'Devolução referente à fixação de preço de produção do estabelecimento produtor, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo, para comercialização'),
    ('6.215', 'Devolução referente à fixação de preço de produção do estabelecimento produtor, inclusive quando remetidas anteriormente com previsão de posterior ajuste ou fixação de preço, em ato cooperativo, para industrialização'),
    ('6.216', 'Devolução de entrada decorrente do fornecimento de produto ou mercadoria em ato cooperativo'),
    ('6.251', 'Venda de energia elétrica para distribuição ou comercialização'),
    ('6.252', 'Venda de energia elétrica para estabelecimento industrial'),
    ('6.253', 'Venda de energia elétrica para estabelecimento comercial'),
    ('6.254', 'Venda de energia elétrica para estabelecimento prestador de serviço de transporte'),
    ('6.255', 'Venda de energia elétrica para estabelecimento prestador de serviço de comunicação'),
    ('6.256', 'Venda de energia elétrica para estabelecimento de produtor rural'),
    ('6.257', 'Venda de energia elétrica para consumo por demanda contratada'),
    ('6.258', 'Venda de energia elétrica a não contribuinte'),
    ('6.301', 'Prestação de serviço de comunicação para execução de serviço da mesma natureza'),
    ('6.302', 'Prestação de serviço de comunicação a estabelecimento industrial'),
    ('6.303', 'Prestação de serviço de comunicação a estabelecimento comercial'),
    ('6.304', 'Prestação de serviço de comunicação a estabelecimento de prestador de serviço de transporte'),
    ('6.305', 'Prestação de serviço de comunicação a estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('6.306', 'Prestação de serviço de comunicação a estabelecimento de produtor rural'),
    ('6.307', 'Prestação de serviço de comunicação a não contribuinte'),
    ('6.351', 'Prestação de serviço de transporte para execução de serviço da mesma natureza'),
    ('6.352', 'Prestação de serviço de transporte a estabelecimento industrial'),
    ('6.353', 'Prestação de serviço de transporte a estabelecimento comercial'),
    ('6.354', 'Prestação de serviço de transporte a estabelecimento de prestador de serviço de comunicação'),
    ('6.355', 'Prestação de serviço de transporte a estabelecimento de geradora ou de distribuidora de energia elétrica'),
    ('6.356', 'Prestação de serviço de transporte a estabelecimento de produtor rural'),
    ('6.357', 'Prestação de serviço de transporte a não contribuinte'),
    ('6.359', 'Prestação de serviço de transporte a contribuinte ou a não contribuinte quando a mercadoria transportada está dispensada de emissão de nota fiscal'),
    ('6.360', 'Prestação de serviço de transporte a contribuinte substituto em relação ao serviço de transporte'),
    ('6.401', 'Venda de produção do estabelecimento em operação com produto sujeito ao regime de substituição tributária, na condição de contribuinte substituto'),
    ('6.402', 'Venda de produção do estabelecimento de produto sujeito ao regime de substituição tributária, em operação entre contribuintes substitutos do mesmo produto'),
    ('6.403', 'Venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária, na condição de contribuinte substituto'),
    ('6.404', 'Venda de mercadoria sujeita ao regime de substituição tributária, cujo imposto já tenha sido retido anteriormente'),
    ('6.408', 'Transferência de produção do estabelecimento em operação com produto sujeito ao regime de substituição tributária'),
    ('6.409', 'Transferência de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('6.410', 'Devolução de compra para industrialização ou produção rural em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('6.411', 'Devolução de compra para comercialização em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('6.412', 'Devolução de bem do ativo imobilizado, em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('6.413', 'Devolução de mercadoria destinada para uso ou consumo, em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('6.414', 'Remessa de produção do estabelecimento para venda fora do estabelecimento em operação com produto sujeito ao regime de substituição tributária'),
    ('6.415', 'Remessa de mercadoria adquirida ou recebida de terceiros para venda fora do estabelecimento, em operação com mercadoria sujeita ao regime de substituição tributária'),
    ('6.451', 'Remessa de animal - Sistema de Integração e Parceria Rural'),
    ('6.452', 'Remessa de insumo - Sistema de Integração e Parceria Rural'),
    ('6.453', 'Retorno de animal ou da produção - Sistema de Integração e Parceria Rural'),
    ('6.454', 'Retorno simbólico de animal ou da produção - Sistema de Integração e Parceria Rural'),
    ('6.455', 'Retorno de insumos não utilizados na produção - Sistema de Integração e Parceria Rural'),
    ('6.456', 'Saída referente à remuneração do produtor - Sistema de Integração e Parceria Rural'),
    ('6.501', 'Remessa de produção do estabelecimento, com fim específico de exportação'),
    ('6.502', 'Remessa de mercadoria adquirida ou recebida de terceiros, com fim específico de exportação'),
    ('6.503', 'Devolução de mercadoria recebida com fim específico de exportação'),
    ('6.504', 'Remessa de mercadorias para formação de lote de exportação, de produtos industrializados ou produzidos pelo próprio estabelecimento'),
    ('6.505', 'Remessa de mercadorias, adquiridas ou recebidas de terceiros, para formação de lote de exportação'),
    ('6.551', 'Venda de bem do ativo imobilizado'),
    ('6.552', 'Transferência de bem do ativo imobilizado'),
    ('6.553', 'Devolução de compra de bem para o ativo imobilizado'),
    ('6.554', 'Remessa de bem do ativo imobilizado para uso fora do estabelecimento'),
    ('6.555', 'Devolução de bem do ativo imobilizado de terceiro, recebido para uso no estabelecimento'),
    ('6.556', 'Devolução de compra de material para uso ou consumo'),
    ('6.557', 'Transferência de material para uso ou consumo'),
    ('6.603', 'Ressarcimento de ICMS retido por substituição tributária'),
    ('6.651', 'Venda de combustíveis ou lubrificantes de produção do estabelecimento destinados à industrialização subsequente'),
    ('6.652', 'Venda de combustíveis ou lubrificantes de produção do estabelecimento destinados à comercialização'),
    ('6.653', 'Venda de combustíveis ou lubrificantes de produção do estabelecimento destinados a consumidor ou usuário final'),
    ('6.654', 'Venda de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros destinados à industrialização subsequente'),
    ('6.655', 'Venda de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros destinados à comercialização'),
    ('6.656', 'Venda de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros destinados a consumidor ou usuário final'),
    ('6.657', 'Remessa de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros para venda fora do estabelecimento'),
    ('6.658', 'Transferência de combustíveis ou lubrificantes de produção do estabelecimento'),
    ('6.659', 'Transferência de combustíveis ou lubrificantes adquiridos ou recebidos de terceiro'),
    ('6.660', 'Devolução de compra de combustíveis ou lubrificantes adquiridos para industrialização subsequente'),
    ('6.661', 'Devolução de compra de combustíveis ou lubrificantes adquiridos para comercialização'),
    ('6.662', 'Devolução de compra de combustíveis ou lubrificantes adquiridos por consumidor ou usuário final'),
    ('6.663', 'Remessa para armazenagem de combustíveis ou lubrificantes'),
    ('6.664', 'Retorno de combustíveis ou lubrificantes recebidos para armazenagem'),
    ('6.665', 'Retorno simbólico de combustíveis ou lubrificantes recebidos para armazenagem'),
    ('6.666', 'Remessa por conta e ordem de terceiros de combustíveis ou lubrificantes recebidos para armazenagem'),
    ('6.667', 'Venda de combustíveis ou lubrificantes a consumidor ou usuário final estabelecido em outra unidade da Federação diferente da que ocorrer o consumo'),
    ('6.901', 'Remessa para industrialização por encomenda'),
    ('6.902', 'Retorno de mercadoria utilizada na industrialização por encomenda'),
    ('6.903', 'Retorno de mercadoria recebida para industrialização e não aplicada no referido processo'),
    ('6.904', 'Remessa para venda fora do estabelecimento, ou qualquer remessa efetuada pelo MEI com exceção das classificadas nos códigos 6.502 e 6.505'),
    ('6.905', 'Remessa para depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('6.906', 'Retorno de mercadoria depositada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('6.907', 'Retorno simbólico de mercadoria depositada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro'),
    ('6.908', 'Remessa de bem por conta de contrato de comodato ou locação'),
    ('6.909', 'Retorno de bem recebido por conta de contrato de comodato ou locação'),
    ('6.910', 'Remessa em bonificação, doação ou brinde'),
    ('6.911', 'Remessa de amostra grátis'),
    ('6.912', 'Remessa de mercadoria ou bem para demonstração, mostruário ou treinamento'),
    ('6.913', 'Retorno de mercadoria ou bem recebido para demonstração ou mostruário'),
    ('6.914', 'Remessa de mercadoria ou bem para exposição ou feira'),
    ('6.915', 'Remessa de mercadoria ou bem para conserto ou reparo'),
    ('6.916', 'Retorno de mercadoria ou bem recebido para conserto ou reparo'),
    ('6.917', 'Remessa de mercadoria em consignação mercantil ou industrial'),
    ('6.918', 'Devolução de mercadoria recebida em consignação mercantil ou industrial'),
    ('6.919', 'Devolução simbólica de mercadoria vendida ou utilizada em processo industrial, recebida anteriormente em consignação mercantil ou industrial'),
    ('6.920', 'Remessa de embalagens, bombonas, vasilhames, sacarias, pallets, containers ou assemelhados'),
    ('6.921', 'Devolução de embalagens, bombonas, vasilhames, sacarias, pallets, containers ou assemelhados'),
    ('6.922', 'Lançamento efetuado a título de simples faturamento decorrente de venda para entrega futura'),
    ('6.923', 'Remessa de mercadoria por conta e ordem de terceiros, em venda à ordem ou em operações com armazém geral ou depósito fechado'),
    ('6.924', 'Remessa para industrialização por conta e ordem do adquirente da mercadoria, quando esta não transitar pelo estabelecimento do adquirente'),
    ('6.925', 'Retorno de mercadoria recebida para industrialização por conta e ordem do adquirente da mercadoria, quando aquela não transitar pelo estabelecimento do adquirente'),
    ('6.929', 'Lançamento efetuado em decorrência de emissão de documento fiscal relativo à operação ou prestação também acobertada por documento fiscal do varejo'),
    ('6.931', 'Lançamento efetuado em decorrência da responsabilidade de retenção do imposto por substituição tributária, atribuída ao remetente ou alienante da mercadoria, pelo serviço de transporte realizado por transportador autônomo ou por transportador não inscrito na unidade da Federação onde iniciado o serviço'),
    ('6.932', 'Prestação de serviço de transporte iniciada em unidade da Federação diversa daquela onde inscrito o prestador'),
    ('6.933', 'Prestação de serviço sujeita ao ISSQN'),
    ('6.934', 'Remessa simbólica de mercadoria depositada em armazém geral ou depósito fechado'),
    ('6.949', 'Outra saída de mercadoria ou prestação de serviço não especificada'),
    ('7.101', 'Venda de produção do estabelecimento'),
    ('7.102', 'Venda de mercadoria adquirida ou recebida de terceiros'),
    ('7.105', 'Venda de produção do estabelecimento armazenada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro, que não deva por ele transitar'),
    ('7.106', 'Venda de mercadoria adquirida ou recebida de terceiros armazenada em depósito fechado, armazém geral ou outro estabelecimento da mesma empresa ou de terceiro, que não deva por ele transitar'),
    ('7.127', 'Venda de produção do estabelecimento sob o regime de “drawback”'),
    ('7.129', 'Venda de produção do estabelecimento ao mercado externo de mercadoria industrializada sob o amparo do Regime Aduaneiro Especial de Entreposto Industrial sob Controle Informatizado do Sistema Público de Escrituração Digital (Recof-Sped)'),
    ('7.201', 'Devolução de compra para industrialização ou produção rural'),
    ('7.202', 'Devolução de compra para comercialização'),
    ('7.205', 'Anulação de valor relativo à aquisição de serviço de comunicação'),
    ('7.206', 'Anulação de valor relativo à aquisição de serviço de transporte'),
    ('7.207', 'Anulação de valor relativo à compra de energia elétrica'),
    ('7.210', 'Devolução de compra para utilização na prestação de serviço'),
    ('7.211', 'Devolução de compras para industrialização sob o regime de “drawback”'),
    ('7.212', 'Devolução de compras para industrialização sob o regime de Regime Aduaneiro Especial de Entreposto Industrial sob Controle Informatizado do Sistema Público de Escrituração Digital (Recof-Sped)'),
    ('7.251', 'Venda de energia elétrica para o exterior'),
    ('7.301', 'Prestação de serviço de comunicação para execução de serviço da mesma natureza'),
    ('7.358', 'Prestação de serviço de transporte'),
    ('7.501', 'Exportação de mercadorias recebidas com fim específico de exportação'),
    ('7.504', 'Exportação de mercadoria que foi objeto de formação de lote de exportação'),
    ('7.551', 'Venda de bem do ativo imobilizado'),
    ('7.552', 'Saída de produto destinado para uso ou consumo de bordo, em embarcações ou aeronaves exclusivamente em tráfego internacional com destino ao exterior'),
    ('7.553', 'Devolução de compra de bem para o ativo imobilizado'),
    ('7.556', 'Devolução de compra de material para uso ou consumo'),
    ('7.651', 'Venda de combustíveis ou lubrificantes de produção do estabelecimento'),
    ('7.654', 'Venda de combustíveis ou lubrificantes adquiridos ou recebidos de terceiros'),
    ('7.667', 'Saída de combustíveis ou lubrificantes a consumidor ou usuário final'),
    ('7.930', 'Lançamento efetuado a título de devolução de bem cuja entrada tenha ocorrido sob amparo de regime especial aduaneiro de admissão temporária'),
    ('7.949', 'Outra saída de mercadoria ou prestação de serviço não especificada')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM cfop x WHERE x.codigo = v.c OR x.codigo = replace(v.c, '.', ''));

-- The NCMs (the Mercosur common nomenclature, eight digits).
INSERT INTO ncm (codigo) SELECT v.c FROM (VALUES
    ('01012100'), ('01012900'), ('01013000'), ('01019000'), ('01022110'), ('01022190'), ('01022911'), ('01022919'), ('01022990'), ('01023110'), ('01023190'), ('01023911'),
    ('01023919'), ('01023990'), ('01029000'), ('01031000'), ('01039100'), ('01039200'), ('01041011'), ('01041019'), ('01041090'), ('01042010'), ('01042090'), ('01051110'),
    ('01051190'), ('01051200'), ('01051300'), ('01051400'), ('01051500'), ('01059400'), ('01059900'), ('01061100'), ('01061200'), ('01061300'), ('01061400'), ('01061900'),
    ('01062000'), ('01063100'), ('01063200'), ('01063310'), ('01063390'), ('01063900'), ('01064100'), ('01064900'), ('01069000'), ('02011000'), ('02012010'), ('02012020'),
    ('02012090'), ('02013000'), ('02021000'), ('02022010'), ('02022020'), ('02022090'), ('02023000'), ('02031100'), ('02031200'), ('02031900'), ('02032100'), ('02032200'),
    ('02032900'), ('02041000'), ('02042100'), ('02042200'), ('02042300'), ('02043000'), ('02044100'), ('02044200'), ('02044300'), ('02045000'), ('02050000'), ('02061000'),
    ('02062100'), ('02062200'), ('02062910'), ('02062990'), ('02063000'), ('02064100'), ('02064900'), ('02068000'), ('02069000'), ('02071100'), ('02071210'), ('02071220'),
    ('02071300'), ('02071411'), ('02071412'), ('02071413'), ('02071419'), ('02071421'), ('02071422'), ('02071423'), ('02071424'), ('02071429'), ('02071431'), ('02071432'),
    ('02071433'), ('02071434'), ('02071439'), ('02072400'), ('02072500'), ('02072600'), ('02072700'), ('02074100'), ('02074200'), ('02074300'), ('02074400'), ('02074500'),
    ('02075100'), ('02075200'), ('02075300'), ('02075400'), ('02075500'), ('02076000'), ('02081000'), ('02083000'), ('02084000'), ('02085000'), ('02086000'), ('02089000'),
    ('02091011'), ('02091019'), ('02091021'), ('02091029'), ('02099000'), ('02101100'), ('02101200'), ('02101900'), ('02102000'), ('02109100'), ('02109200'), ('02109300'),
    ('02109911'), ('02109919'), ('02109920'), ('02109930'), ('02109940'), ('02109990'), ('03011110'), ('03011190'), ('03011900'), ('03019110'), ('03019190'), ('03019210'),
    ('03019290'), ('03019310'), ('03019390'), ('03019410'), ('03019490'), ('03019510'), ('03019590'), ('03019911'), ('03019912'), ('03019919'), ('03019991'), ('03019992'),
    ('03019999'), ('03021100'), ('03021300'), ('03021400'), ('03021900'), ('03022100'), ('03022200'), ('03022300'), ('03022400'), ('03022900'), ('03023100'), ('03023200'),
    ('03023300'), ('03023400'), ('03023500'), ('03023600'), ('03023900'), ('03024100'), ('03024210'), ('03024290'), ('03024300'), ('03024400'), ('03024500'), ('03024600'),
    ('03024700'), ('03024910'), ('03024990'), ('03025100'), ('03025200'), ('03025300'), ('03025400'), ('03025500'), ('03025600'), ('03025900'), ('03027100'), ('03027210'),
    ('03027290'), ('03027300'), ('03027400'), ('03027900'), ('03028100'), ('03028200'), ('03028310'), ('03028320'), ('03028400'), ('03028500'), ('03028910'), ('03028921'),
    ('03028922'), ('03028923'), ('03028924'), ('03028931'), ('03028932'), ('03028933'), ('03028934'), ('03028935'), ('03028936'), ('03028937'), ('03028938'), ('03028941'),
    ('03028942'), ('03028943'), ('03028944'), ('03028945'), ('03028990'), ('03029110'), ('03029190'), ('03029200'), ('03029900'), ('03031100'), ('03031200'), ('03031300'),
    ('03031400'), ('03031900'), ('03032300'), ('03032410'), ('03032490'), ('03032500'), ('03032600'), ('03032900'), ('03033100'), ('03033200'), ('03033300'), ('03033400'),
    ('03033900'), ('03034100'), ('03034200'), ('03034300'), ('03034400'), ('03034500'), ('03034600'), ('03034900'), ('03035100'), ('03035300'), ('03035400'), ('03035500'),
    ('03035600'), ('03035700'), ('03035910'), ('03035920'), ('03035990'), ('03036300'), ('03036400'), ('03036500'), ('03036600'), ('03036700'), ('03036800'), ('03036910'),
    ('03036990'), ('03038111'), ('03038112'), ('03038113'), ('03038114'), ('03038119'), ('03038190'), ('03038200'), ('03038311'), ('03038319'), ('03038321'), ('03038329'),
    ('03038400'), ('03038910'), ('03038920'), ('03038932'), ('03038933'), ('03038941'), ('03038942'), ('03038943'), ('03038944'), ('03038945'), ('03038946'), ('03038951'),
    ('03038952'), ('03038953'), ('03038954'), ('03038955'), ('03038956'), ('03038961'), ('03038962'), ('03038963'), ('03038964'), ('03038965'), ('03038990'), ('03039110'),
    ('03039190'), ('03039200'), ('03039910'), ('03039920'), ('03039990'), ('03043100'), ('03043210'), ('03043290'), ('03043300'), ('03043900'), ('03044100'), ('03044200'),
    ('03044300'), ('03044400'), ('03044500'), ('03044600'), ('03044700'), ('03044800'), ('03044910'), ('03044920'), ('03044990'), ('03045100'), ('03045200'), ('03045300'),
    ('03045400'), ('03045500'), ('03045600'), ('03045700'), ('03045900'), ('03046100'), ('03046210'), ('03046290'), ('03046300'), ('03046900'), ('03047100'), ('03047200'),
    ('03047300'), ('03047400'), ('03047500'), ('03047900'), ('03048100'), ('03048200'), ('03048300'), ('03048400'), ('03048510'), ('03048520'), ('03048600'), ('03048700'),
    ('03048810'), ('03048890'), ('03048910'), ('03048920'), ('03048930'), ('03048990'), ('03049100'), ('03049211'), ('03049212'), ('03049219'), ('03049221'), ('03049222'),
    ('03049229'), ('03049300'), ('03049400'), ('03049500'), ('03049600'), ('03049700'), ('03049900'), ('03052010'), ('03052090'), ('03053100'), ('03053210'), ('03053220'),
    ('03053230'), ('03053290'), ('03053900'), ('03054100'), ('03054200'), ('03054300'), ('03054400'), ('03054910'), ('03054920'), ('03054990'), ('03055100'), ('03055200'),
    ('03055310'), ('03055390'), ('03055400'), ('03055900'), ('03056100'), ('03056200'), ('03056300'), ('03056400'), ('03056910'), ('03056990'), ('03057100'), ('03057200'),
    ('03057900'), ('03061110'), ('03061190'), ('03061200'), ('03061400'), ('03061500'), ('03061610'), ('03061690'), ('03061710'), ('03061790'), ('03061910'), ('03061990'),
    ('03063100'), ('03063200'), ('03063300'), ('03063400'), ('03063500'), ('03063600'), ('03063910'), ('03063990'), ('03069100'), ('03069200'), ('03069300'), ('03069400'),
    ('03069500'), ('03069910'), ('03069990'), ('03071100'), ('03071200'), ('03071900'), ('03072100'), ('03072200'), ('03072900'), ('03073100'), ('03073200'), ('03073900'),
    ('03074200'), ('03074310'), ('03074320'), ('03074900'), ('03075100'), ('03075200'), ('03075900'), ('03076000'), ('03077100'), ('03077200'), ('03077900'), ('03078100'),
    ('03078200'), ('03078300'), ('03078400'), ('03078700'), ('03078800'), ('03079100'), ('03079200'), ('03079900'), ('03081100'), ('03081200'), ('03081900'), ('03082100'),
    ('03082200'), ('03082900'), ('03083000'), ('03089000'), ('03091000'), ('03099000'), ('04011010'), ('04011090'), ('04012010'), ('04012090'), ('04014010'), ('04014021'),
    ('04014029'), ('04015010'), ('04015021'), ('04015029'), ('04021010'), ('04021090'), ('04022110'), ('04022120'), ('04022130'), ('04022910'), ('04022920'), ('04022930'),
    ('04029100'), ('04029900'), ('04032000'), ('04039000'), ('04041000'), ('04049000'), ('04051000'), ('04052000'), ('04059010'), ('04059090'), ('04061010'), ('04061090'),
    ('04062000'), ('04063000'), ('04064000'), ('04069010'), ('04069020'), ('04069030'), ('04069090'), ('04071100'), ('04071900'), ('04072100'), ('04072900'), ('04079000'),
    ('04081100'), ('04081900'), ('04089100'), ('04089900'), ('04090000'), ('04101000'), ('04109000'), ('05010000'), ('05021011'), ('05021019'), ('05021090'), ('05029010'),
    ('05029020'), ('05040011'), ('05040012'), ('05040013'), ('05040019'), ('05040090'), ('05051000'), ('05059000'), ('05061000'), ('05069000'), ('05071000'), ('05079000'),
    ('05080000'), ('05100010'), ('05100090'), ('05111000'), ('05119110'), ('05119190'), ('05119910'), ('05119920'), ('05119930'), ('05119991'), ('05119999'), ('06011000'),
    ('06012000'), ('06021000'), ('06022000'), ('06023000'), ('06024000'), ('06029010'), ('06029021'), ('06029029'), ('06029081'), ('06029082'), ('06029083'), ('06029089'),
    ('06029090'), ('06031100'), ('06031200'), ('06031300'), ('06031400'), ('06031500'), ('06031900'), ('06039000'), ('06042000'), ('06049000'), ('07011000'), ('07019000'),
    ('07020000'), ('07031011'), ('07031019'), ('07031021'), ('07031029'), ('07032010'), ('07032090'), ('07039010'), ('07039090'), ('07041000'), ('07042000'), ('07049000'),
    ('07051100'), ('07051900'), ('07052100'), ('07052900'), ('07061000'), ('07069000'), ('07070000'), ('07081000'), ('07082000'), ('07089000'), ('07092000'), ('07093000'),
    ('07094000'), ('07095100'), ('07095200'), ('07095300'), ('07095400'), ('07095500'), ('07095600'), ('07095900'), ('07096000'), ('07097000'), ('07099100'), ('07099200'),
    ('07099300'), ('07099911'), ('07099919'), ('07099990'), ('07101000'), ('07102100'), ('07102200'), ('07102900'), ('07103000'), ('07104000'), ('07108000'), ('07109000'),
    ('07112010'), ('07112020'), ('07112090'), ('07114000'), ('07115100'), ('07115900'), ('07119000'), ('07122000'), ('07123100'), ('07123200'), ('07123300'), ('07123400'),
    ('07123900'), ('07129020'), ('07129090'), ('07131010'), ('07131090'), ('07132010'), ('07132090'), ('07133110'), ('07133190'), ('07133210'), ('07133290'), ('07133311'),
    ('07133319'), ('07133321'), ('07133329'), ('07133391'), ('07133399'), ('07133410'), ('07133490'), ('07133510'), ('07133590'), ('07133910'), ('07133990'), ('07134010'),
    ('07134090'), ('07135010'), ('07135090'), ('07136010'), ('07136090'), ('07139010'), ('07139090'), ('07141000'), ('07142000'), ('07143000'), ('07144000'), ('07145000'),
    ('07149000'), ('08011100'), ('08011200'), ('08011900'), ('08012100'), ('08012200'), ('08013100'), ('08013200'), ('08021100'), ('08021200'), ('08022100'), ('08022200'),
    ('08023100'), ('08023200'), ('08024100'), ('08024200'), ('08025100'), ('08025200'), ('08026100'), ('08026200'), ('08027000'), ('08028000'), ('08029100'), ('08029200'),
    ('08029900'), ('08031000'), ('08039000'), ('08041010'), ('08041020'), ('08042010'), ('08042020'), ('08043000'), ('08044000'), ('08045010'), ('08045020'), ('08045030'),
    ('08051000'), ('08052100'), ('08052200'), ('08052900'), ('08054000'), ('08055000'), ('08059000'), ('08061000'), ('08062000'), ('08071100'), ('08071900'), ('08072000'),
    ('08081000'), ('08083000'), ('08084000'), ('08091000'), ('08092100'), ('08092900'), ('08093010'), ('08093020'), ('08094000'), ('08101000'), ('08102000'), ('08103000'),
    ('08104000'), ('08105000'), ('08106000'), ('08107000'), ('08109011'), ('08109012'), ('08109013'), ('08109014'), ('08109015'), ('08109016'), ('08109017'), ('08109090'),
    ('08111000'), ('08112000'), ('08119000'), ('08121000'), ('08129000'), ('08131000'), ('08132010'), ('08132020'), ('08133000'), ('08134010'), ('08134090'), ('08135000'),
    ('08140000'), ('09011110'), ('09011190'), ('09011200'), ('09012100'), ('09012200'), ('09019000'), ('09021000'), ('09022000'), ('09023000'), ('09024000'), ('09030010'),
    ('09030090'), ('09041100'), ('09041200'), ('09042100'), ('09042200'), ('09051000'), ('09052000'), ('09061100'), ('09061900'), ('09062000'), ('09071000'), ('09072000'),
    ('09081100'), ('09081200'), ('09082100'), ('09082200'), ('09083100'), ('09083200'), ('09092100'), ('09092200'), ('09093100'), ('09093200'), ('09096110'), ('09096120'),
    ('09096190'), ('09096210'), ('09096220'), ('09096290'), ('09101100'), ('09101200'), ('09102000'), ('09103000'), ('09109100'), ('09109900'), ('10011100'), ('10011900'),
    ('10019100'), ('10019900'), ('10021000'), ('10029000'), ('10031000'), ('10039010'), ('10039080'), ('10039090'), ('10041000'), ('10049000'), ('10051000'), ('10059010'),
    ('10059090'), ('10061010'), ('10061091'), ('10061092'), ('10062010'), ('10062020'), ('10063011'), ('10063019'), ('10063021'), ('10063029'), ('10064000'), ('10071000'),
    ('10079000'), ('10081010'), ('10081090'), ('10082110'), ('10082190'), ('10082910'), ('10082990'), ('10083010'), ('10083090'), ('10084010'), ('10084090'), ('10085010'),
    ('10085090'), ('10086010'), ('10086090'), ('10089010'), ('10089090'), ('11010010'), ('11010020'), ('11022000'), ('11029000'), ('11031100'), ('11031300'), ('11031900'),
    ('11032000'), ('11041200'), ('11041900'), ('11042200'), ('11042300'), ('11042900'), ('11043000'), ('11051000'), ('11052000'), ('11061000'), ('11062000'), ('11063000'),
    ('11071010'), ('11071020'), ('11072010'), ('11072020'), ('11081100'), ('11081200'), ('11081300'), ('11081400'), ('11081900'), ('11082000'), ('11090000'), ('12011000'),
    ('12019000'), ('12023000'), ('12024100'), ('12024200'), ('12030000'), ('12040010'), ('12040090'), ('12051010'), ('12051090'), ('12059010'), ('12059090'), ('12060010'),
    ('12060090'), ('12071010'), ('12071090'), ('12072100'), ('12072900'), ('12073010'), ('12073090'), ('12074010'), ('12074090'), ('12075010'), ('12075090'), ('12076010'),
    ('12076090'), ('12077010'), ('12077090'), ('12079110'), ('12079190'), ('12079910'), ('12079990'), ('12081000'), ('12089000'), ('12091000'), ('12092100'), ('12092200'),
    ('12092300'), ('12092400'), ('12092500'), ('12092900'), ('12093000'), ('12099100'), ('12099900'), ('12101000'), ('12102010'), ('12102020'), ('12112000'), ('12113000'),
    ('12114000'), ('12115000'), ('12116000'), ('12119010'), ('12119090'), ('12122100'), ('12122900'), ('12129100'), ('12129200'), ('12129300'), ('12129400'), ('12129910'),
    ('12129990'), ('12130000'), ('12141000'), ('12149000'), ('13012000'), ('13019010'), ('13019090'), ('13021110'), ('13021190'), ('13021200'), ('13021300'), ('13021400'),
    ('13021910'), ('13021920'), ('13021930'), ('13021940'), ('13021950'), ('13021960'), ('13021991'), ('13021999'), ('13022010'), ('13022090'), ('13023100'), ('13023211'),
    ('13023219'), ('13023220'), ('13023910'), ('13023990'), ('14011000'), ('14012000'), ('14019000'), ('14042010'), ('14042090'), ('14049010'), ('14049090'), ('15011000'),
    ('15012000'), ('15019000'), ('15021011'), ('15021012'), ('15021019'), ('15021090'), ('15029000'), ('15030000'), ('15041011'), ('15041019'), ('15041090'), ('15042000'),
    ('15043000'), ('15050010'), ('15050090'), ('15060000'), ('15071000'), ('15079011'), ('15079019'), ('15079090'), ('15081000'), ('15089000'), ('15092000'), ('15093000'),
    ('15094000'), ('15099010'), ('15099090'), ('15101000'), ('15109000'), ('15111000'), ('15119000'), ('15121110'), ('15121120'), ('15121911'), ('15121919'), ('15121920'),
    ('15122100'), ('15122910'), ('15122990'), ('15131100'), ('15131900'), ('15132111'), ('15132119'), ('15132120'), ('15132911'), ('15132919'), ('15132920'), ('15141100'),
    ('15141910'), ('15141990'), ('15149100'), ('15149910'), ('15149990'), ('15151100'), ('15151900'), ('15152100'), ('15152910'), ('15152990'), ('15153000'), ('15155000'),
    ('15156000'), ('15159010'), ('15159021'), ('15159022'), ('15159090'), ('15161000'), ('15162000'), ('15163000'), ('15171000'), ('15179010'), ('15179090'), ('15180010'),
    ('15180090'), ('15200010'), ('15200020'), ('15211000'), ('15219011'), ('15219019'), ('15219090'), ('15220000'), ('16010000'), ('16021000'), ('16022000'), ('16023100'),
    ('16023210'), ('16023220'), ('16023230'), ('16023290'), ('16023900'), ('16024100'), ('16024200'), ('16024900'), ('16025000'), ('16029000'), ('16030000'), ('16041100'),
    ('16041200'), ('16041310'), ('16041390'), ('16041410'), ('16041420'), ('16041430'), ('16041500'), ('16041600'), ('16041700'), ('16041800'), ('16041900'), ('16042010'),
    ('16042020'), ('16042030'), ('16042090'), ('16043100'), ('16043200'), ('16051000'), ('16052100'), ('16052900'), ('16053000'), ('16054000'), ('16055100'), ('16055200'),
    ('16055300'), ('16055400'), ('16055500'), ('16055600'), ('16055700'), ('16055800'), ('16055900'), ('16056100'), ('16056200'), ('16056300'), ('16056900'), ('17011200'),
    ('17011300'), ('17011400'), ('17019100'), ('17019900'), ('17021100'), ('17021900'), ('17022000'), ('17023011'), ('17023019'), ('17023020'), ('17024010'), ('17024020'),
    ('17025000'), ('17026010'), ('17026020'), ('17029000'), ('17031000'), ('17039000'), ('17041000'), ('17049010'), ('17049020'), ('17049090'), ('18010000'), ('18020000'),
    ('18031000'), ('18032000'), ('18040000'), ('18050000'), ('18061000'), ('18062000'), ('18063110'), ('18063120'), ('18063210'), ('18063220'), ('18069000'), ('19011010'),
    ('19011020'), ('19011030'), ('19011090'), ('19012010'), ('19012020'), ('19012090'), ('19019010'), ('19019020'), ('19019090'), ('19021100'), ('19021900'), ('19022000'),
    ('19023000'), ('19024000'), ('19030000'), ('19041000'), ('19042000'), ('19043000'), ('19049000'), ('19051000'), ('19052010'), ('19052090'), ('19053100'), ('19053200'),
    ('19054000'), ('19059010'), ('19059020'), ('19059090'), ('20011000'), ('20019000'), ('20021000'), ('20029000'), ('20031000'), ('20039000'), ('20041000'), ('20049000'),
    ('20051000'), ('20052000'), ('20054000'), ('20055100'), ('20055900'), ('20056000'), ('20057000'), ('20058000'), ('20059100'), ('20059900'), ('20060000'), ('20071000'),
    ('20079100'), ('20079910'), ('20079921'), ('20079922'), ('20079923'), ('20079924'), ('20079925'), ('20079926'), ('20079927'), ('20079929'), ('20079990'), ('20081100'),
    ('20081900'), ('20082010'), ('20082090'), ('20083000'), ('20084010'), ('20084090'), ('20085000'), ('20086010'), ('20086090'), ('20087010'), ('20087020'), ('20087090'),
    ('20088000'), ('20089100'), ('20089300'), ('20089710'), ('20089790'), ('20089900'), ('20091100'), ('20091200'), ('20091900'), ('20092100'), ('20092900'), ('20093100'),
    ('20093900'), ('20094100'), ('20094900'), ('20095000'), ('20096100'), ('20096900'), ('20097100'), ('20097900'), ('20098100'), ('20098911'), ('20098912'), ('20098913'),
    ('20098919'), ('20098921'), ('20098922'), ('20098990'), ('20099000'), ('21011110'), ('21011190'), ('21011200'), ('21012010'), ('21012020'), ('21013000'), ('21021010'),
    ('21021090'), ('21022000'), ('21023000'), ('21031010'), ('21031090'), ('21032010'), ('21032090'), ('21033010'), ('21033021'), ('21033029'), ('21039011'), ('21039019'),
    ('21039021'), ('21039029'), ('21039091'), ('21039099'), ('21041011'), ('21041019'), ('21041021'), ('21041029'), ('21042000'), ('21050010'), ('21050090'), ('21061000'),
    ('21069010'), ('21069021'), ('21069029'), ('21069030'), ('21069040'), ('21069050'), ('21069060'), ('21069090'), ('22011000'), ('22019000'), ('22021000'), ('22029100'),
    ('22029900'), ('22030000'), ('22041010'), ('22041090'), ('22042100'), ('22042211'), ('22042219'), ('22042220'), ('22042910'), ('22042920'), ('22043000'), ('22051000'),
    ('22059000'), ('22060010'), ('22060090'), ('22071010'), ('22071090'), ('22072011'), ('22072019'), ('22072020'), ('22082000'), ('22083010'), ('22083020'), ('22083090'),
    ('22084000'), ('22085000'), ('22086000'), ('22087000'), ('22089000'), ('22090000'), ('23011010'), ('23011090'), ('23012010'), ('23012090'), ('23021000'), ('23023010'),
    ('23023090'), ('23024000'), ('23025000'), ('23031000'), ('23032000'), ('23033000'), ('23040010'), ('23040090'), ('23050000'), ('23061000'), ('23062000'), ('23063010'),
    ('23063090'), ('23064100'), ('23064900'), ('23065000'), ('23066000'), ('23069010'), ('23069090'), ('23070000'), ('23080000'), ('23091000'), ('23099010'), ('23099020'),
    ('23099030'), ('23099040'), ('23099050'), ('23099060'), ('23099070'), ('23099090'), ('24011010'), ('24011020'), ('24011030'), ('24011040'), ('24011090'), ('24012010'),
    ('24012020'), ('24012030'), ('24012040'), ('24012090'), ('24013000'), ('24021000'), ('24022000'), ('24029000'), ('24031100'), ('24031900'), ('24039100'), ('24039910'),
    ('24039990'), ('24041100'), ('24041200'), ('24041900'), ('24049100'), ('24049200'), ('24049900'), ('25010011'), ('25010019'), ('25010020'), ('25010090'), ('25020000'),
    ('25030010'), ('25030090'), ('25041000'), ('25049000'), ('25051000'), ('25059000'), ('25061000'), ('25062000'), ('25070010'), ('25070090'), ('25081000'), ('25083000'),
    ('25084010'), ('25084090'), ('25085000'), ('25086000'), ('25087000'), ('25090000'), ('25101010'), ('25101090'), ('25102010'), ('25102090'), ('25111000'), ('25112000'),
    ('25120000'), ('25131000'), ('25132000'), ('25140000'), ('25151100'), ('25151210'), ('25151220'), ('25152000'), ('25161100'), ('25161200'), ('25162000'), ('25169000'),
    ('25171000'), ('25172000'), ('25173000'), ('25174100'), ('25174900'), ('25181000'), ('25182000'), ('25191000'), ('25199010'), ('25199090'), ('25201011'), ('25201019'),
    ('25201020'), ('25202010'), ('25202090'), ('25210000'), ('25221000'), ('25222000'), ('25223000'), ('25231000'), ('25232100'), ('25232910'), ('25232990'), ('25233000'),
    ('25239000'), ('25241000'), ('25249000'), ('25251000'), ('25252000'), ('25253000'), ('25261000'), ('25262000'), ('25280000'), ('25291000'), ('25292100'), ('25292200'),
    ('25293000'), ('25301010'), ('25301090'), ('25302000'), ('25309010'), ('25309020'), ('25309030'), ('25309040'), ('25309090'), ('26011100'), ('26011210'), ('26011220'),
    ('26011290'), ('26012000'), ('26020010'), ('26020090'), ('26030010'), ('26030090'), ('26040000'), ('26050000'), ('26060011'), ('26060012'), ('26060090'), ('26070000'),
    ('26080010'), ('26080090'), ('26090000'), ('26100010'), ('26100090'), ('26110000'), ('26121000'), ('26122000'), ('26131010'), ('26131090'), ('26139010'), ('26139090'),
    ('26140010'), ('26140090'), ('26151010'), ('26151020'), ('26151090'), ('26159000'), ('26161000'), ('26169000'), ('26171000'), ('26179000'), ('26180000'), ('26190000'),
    ('26201100'), ('26201900'), ('26202100'), ('26202900'), ('26203000'), ('26204000'), ('26206000'), ('26209100'), ('26209910'), ('26209990'), ('26211000'), ('26219010'),
    ('26219090'), ('27011100'), ('27011200'), ('27011900'), ('27012000'), ('27021000'), ('27022000'), ('27030000'), ('27040011'), ('27040012'), ('27040090'), ('27050000'),
    ('27060000'), ('27071000'), ('27072000'), ('27073000'), ('27074000'), ('27075010'), ('27075090'), ('27079100'), ('27079910'), ('27079990'), ('27081000'), ('27082000'),
    ('27090010'), ('27090090'), ('27101210'), ('27101221'), ('27101229'), ('27101230'), ('27101241'), ('27101249'), ('27101251'), ('27101259'), ('27101260'), ('27101290'),
    ('27101911'), ('27101919'), ('27101921'), ('27101922'), ('27101929'), ('27101931'), ('27101932'), ('27101991'), ('27101992'), ('27101993'), ('27101994'), ('27101999'),
    ('27102000'), ('27109110'), ('27109120'), ('27109190'), ('27109900'), ('27111100'), ('27111210'), ('27111290'), ('27111300'), ('27111400'), ('27111910'), ('27111990'),
    ('27112100'), ('27112910'), ('27112990'), ('27121000'), ('27122000'), ('27129000'), ('27131100'), ('27131200'), ('27132000'), ('27139000'), ('27141000'), ('27149000'),
    ('27150000'), ('27160000'), ('28011000'), ('28012010'), ('28012090'), ('28013000'), ('28020000'), ('28030011'), ('28030019'), ('28030090'), ('28041000'), ('28042100'),
    ('28042910'), ('28042990'), ('28043000'), ('28044000'), ('28045000'), ('28046100'), ('28046900'), ('28047010'), ('28047020'), ('28047030'), ('28048000'), ('28049000'),
    ('28051100'), ('28051200'), ('28051910'), ('28051920'), ('28051990'), ('28053010'), ('28053090'), ('28054000'), ('28061010'), ('28061020'), ('28062000'), ('28070010'),
    ('28070020'), ('28080010'), ('28080020'), ('28091000'), ('28092011'), ('28092019'), ('28092020'), ('28092030'), ('28092090'), ('28100010'), ('28100090'), ('28111100'),
    ('28111200'), ('28111910'), ('28111920'), ('28111930'), ('28111940'), ('28111990'), ('28112100'), ('28112210'), ('28112220'), ('28112230'), ('28112290'), ('28112910'),
    ('28112990'), ('28121100'), ('28121200'), ('28121300'), ('28121400'), ('28121500'), ('28121600'), ('28121700'), ('28121911'), ('28121919'), ('28121920'), ('28129000'),
    ('28131000'), ('28139010'), ('28139090'), ('28141000'), ('28142000'), ('28151100'), ('28151200'), ('28152000'), ('28153000'), ('28161010'), ('28161020'), ('28164010'),
    ('28164090'), ('28170010'), ('28170020'), ('28181010'), ('28181090'), ('28182010'), ('28182090'), ('28183000'), ('28191000'), ('28199010'), ('28199020'), ('28201010'),
    ('28201090'), ('28209010'), ('28209020'), ('28209030'), ('28209040'), ('28211011'), ('28211019'), ('28211020'), ('28211030'), ('28211090'), ('28212000'), ('28220010'),
    ('28220090'), ('28230010'), ('28230090'), ('28241000'), ('28249010'), ('28249090'), ('28251010'), ('28251020'), ('28252010'), ('28252020'), ('28253010'), ('28253090'),
    ('28254010'), ('28254090'), ('28255010'), ('28255090'), ('28256010'), ('28256020'), ('28257010'), ('28257090'), ('28258010'), ('28258090'), ('28259010'), ('28259020'),
    ('28259090'), ('28261200'), ('28261910'), ('28261920'), ('28261990'), ('28263000'), ('28269010'), ('28269020'), ('28269090'), ('28271000'), ('28272010'), ('28272090'),
    ('28273110'), ('28273190'), ('28273200'), ('28273500'), ('28273910'), ('28273920'), ('28273931'), ('28273939'), ('28273940'), ('28273950'), ('28273960'), ('28273970'),
    ('28273991'), ('28273992'), ('28273993'), ('28273994'), ('28273995'), ('28273996'), ('28273997'), ('28273999'), ('28274110'), ('28274120'), ('28274911'), ('28274912'),
    ('28274919'), ('28274921'), ('28274929'), ('28275100'), ('28275900'), ('28276011'), ('28276012'), ('28276019'), ('28276021'), ('28276029'), ('28281000'), ('28289011'),
    ('28289019'), ('28289020'), ('28289090'), ('28291100'), ('28291910'), ('28291920'), ('28291990'), ('28299011'), ('28299012'), ('28299019'), ('28299021'), ('28299022'),
    ('28299029'), ('28299031'), ('28299032'), ('28299039'), ('28299040'), ('28299050'), ('28301010'), ('28301020'), ('28309011'), ('28309012'), ('28309013'), ('28309014'),
    ('28309015'), ('28309016'), ('28309019'), ('28309020'), ('28311011'), ('28311019'), ('28311021'), ('28311029'), ('28319010'), ('28319090'), ('28321010'), ('28321090'),
    ('28322000'), ('28323010'), ('28323020'), ('28323090'), ('28331110'), ('28331190'), ('28331900'), ('28332100'), ('28332200'), ('28332400'), ('28332510'), ('28332520'),
    ('28332710'), ('28332790'), ('28332910'), ('28332920'), ('28332930'), ('28332940'), ('28332950'), ('28332960'), ('28332970'), ('28332990'), ('28333000'), ('28334010'),
    ('28334020'), ('28334090'), ('28341010'), ('28341090'), ('28342110'), ('28342190'), ('28342910'), ('28342930'), ('28342940'), ('28342990'), ('28351011'), ('28351019'),
    ('28351021'), ('28351029'), ('28352200'), ('28352400'), ('28352500'), ('28352600'), ('28352910'), ('28352920'), ('28352930'), ('28352940'), ('28352950'), ('28352960'),
    ('28352970'), ('28352980'), ('28352990'), ('28353110'), ('28353190'), ('28353910'), ('28353920'), ('28353930'), ('28353990'), ('28362010'), ('28362090'), ('28363000'),
    ('28364000'), ('28365000'), ('28366010'), ('28366090'), ('28369100'), ('28369200'), ('28369911'), ('28369912'), ('28369913'), ('28369919'), ('28369920'), ('28371100'),
    ('28371911'), ('28371912'), ('28371914'), ('28371915'), ('28371919'), ('28371920'), ('28372011'), ('28372012'), ('28372019'), ('28372021'), ('28372022'), ('28372023'),
    ('28372029'), ('28372090'), ('28391100'), ('28391900'), ('28399010'), ('28399020'), ('28399030'), ('28399040'), ('28399050'), ('28399090'), ('28401100'), ('28401900'),
    ('28402000'), ('28403000'), ('28413000'), ('28415011'), ('28415012'), ('28415013'), ('28415014'), ('28415015'), ('28415016'), ('28415019'), ('28415020'), ('28416100'),
    ('28416910'), ('28416920'), ('28416930'), ('28417010'), ('28417020'), ('28417090'), ('28418010'), ('28418020'), ('28418090'), ('28419011'), ('28419012'), ('28419013'),
    ('28419014'), ('28419015'), ('28419019'), ('28419021'), ('28419022'), ('28419029'), ('28419030'), ('28419041'), ('28419042'), ('28419043'), ('28419049'), ('28419050'),
    ('28419060'), ('28419070'), ('28419081'), ('28419082'), ('28419083'), ('28419089'), ('28419090'), ('28421010'), ('28421090'), ('28429000'), ('28431000'), ('28432100'),
    ('28432910'), ('28432990'), ('28433010'), ('28433090'), ('28439011'), ('28439019'), ('28439020'), ('28439030'), ('28439040'), ('28439090'), ('28441000'), ('28442000'),
    ('28443000'), ('28444100'), ('28444200'), ('28444310'), ('28444320'), ('28444330'), ('28444390'), ('28444400'), ('28445000'), ('28451000'), ('28452000'), ('28453000'),
    ('28454000'), ('28459000'), ('28461010'), ('28461090'), ('28469010'), ('28469020'), ('28469030'), ('28469090'), ('28470000'), ('28491000'), ('28492000'), ('28499010'),
    ('28499020'), ('28499030'), ('28499090'), ('28500010'), ('28500020'), ('28500090'), ('28521011'), ('28521012'), ('28521013'), ('28521014'), ('28521019'), ('28521021'),
    ('28521022'), ('28521023'), ('28521024'), ('28521025'), ('28521029'), ('28529000'), ('28531000'), ('28539011'), ('28539012'), ('28539013'), ('28539019'), ('28539020'),
    ('28539030'), ('28539090'), ('29011000'), ('29012100'), ('29012200'), ('29012300'), ('29012410'), ('29012420'), ('29012900'), ('29021100'), ('29021910'), ('29021990'),
    ('29022000'), ('29023000'), ('29024100'), ('29024200'), ('29024300'), ('29024400'), ('29025000'), ('29026000'), ('29027000'), ('29029010'), ('29029020'), ('29029030'),
    ('29029040'), ('29029090'), ('29031110'), ('29031120'), ('29031200'), ('29031300'), ('29031400'), ('29031500'), ('29031910'), ('29031920'), ('29031990'), ('29032100'),
    ('29032200'), ('29032300'), ('29032910'), ('29032990'), ('29034100'), ('29034200'), ('29034300'), ('29034400'), ('29034510'), ('29034520'), ('29034600'), ('29034700'),
    ('29034800'), ('29034900'), ('29035100'), ('29035910'), ('29035990'), ('29036100'), ('29036200'), ('29036910'), ('29036920'), ('29036990'), ('29037100'), ('29037200'),
    ('29037300'), ('29037400'), ('29037500'), ('29037600'), ('29037711'), ('29037712'), ('29037713'), ('29037721'), ('29037722'), ('29037723'), ('29037724'), ('29037731'),
    ('29037732'), ('29037733'), ('29037734'), ('29037735'), ('29037736'), ('29037737'), ('29037790'), ('29037800'), ('29037911'), ('29037912'), ('29037919'), ('29037920'),
    ('29037931'), ('29037939'), ('29037990'), ('29038110'), ('29038120'), ('29038130'), ('29038190'), ('29038210'), ('29038220'), ('29038230'), ('29038300'), ('29038910'),
    ('29038990'), ('29039110'), ('29039120'), ('29039130'), ('29039210'), ('29039220'), ('29039300'), ('29039400'), ('29039911'), ('29039912'), ('29039913'), ('29039914'),
    ('29039915'), ('29039916'), ('29039917'), ('29039918'), ('29039919'), ('29039921'), ('29039922'), ('29039923'), ('29039924'), ('29039929'), ('29039931'), ('29039939'),
    ('29039990'), ('29041011'), ('29041012'), ('29041013'), ('29041019'), ('29041020'), ('29041030'), ('29041040'), ('29041051'), ('29041052'), ('29041053'), ('29041059'),
    ('29041060'), ('29041090'), ('29042010'), ('29042020'), ('29042030'), ('29042041'), ('29042049'), ('29042051'), ('29042052'), ('29042059'), ('29042060'), ('29042070'),
    ('29042090'), ('29043100'), ('29043200'), ('29043300'), ('29043400'), ('29043500'), ('29043600'), ('29049100'), ('29049911'), ('29049912'), ('29049913'), ('29049914'),
    ('29049915'), ('29049916'), ('29049919'), ('29049921'), ('29049929'), ('29049930'), ('29049940'), ('29049990'), ('29051100'), ('29051210'), ('29051220'), ('29051300'),
    ('29051410'), ('29051420'), ('29051430'), ('29051600'), ('29051710'), ('29051720'), ('29051730'), ('29051911'), ('29051912'), ('29051919'), ('29051921'), ('29051922'),
    ('29051923'), ('29051929'), ('29051991'), ('29051992'), ('29051993'), ('29051994'), ('29051995'), ('29051996'), ('29051999'), ('29052210'), ('29052220'), ('29052230'),
    ('29052290'), ('29052910'), ('29052990'), ('29053100'), ('29053200'), ('29053910'), ('29053920'), ('29053930'), ('29053990'), ('29054100'), ('29054200'), ('29054300'),
    ('29054400'), ('29054500'), ('29054900'), ('29055100'), ('29055910'), ('29055990'), ('29061100'), ('29061200'), ('29061300'), ('29061910'), ('29061920'), ('29061930'),
    ('29061940'), ('29061950'), ('29061990'), ('29062100'), ('29062910'), ('29062920'), ('29062990'), ('29071100'), ('29071200'), ('29071300'), ('29071510'), ('29071590'),
    ('29071910'), ('29071920'), ('29071930'), ('29071940'), ('29071990'), ('29072100'), ('29072200'), ('29072300'), ('29072900'), ('29081100'), ('29081911'), ('29081912'),
    ('29081913'), ('29081914'), ('29081915'), ('29081916'), ('29081919'), ('29081921'), ('29081929'), ('29081990'), ('29089100'), ('29089200'), ('29089912'), ('29089913'),
    ('29089919'), ('29089921'), ('29089929'), ('29089930'), ('29089990'), ('29091100'), ('29091910'), ('29091920'), ('29091990'), ('29092000'), ('29093011'), ('29093012'),
    ('29093013'), ('29093014'), ('29093019'), ('29093021'), ('29093022'), ('29093023'), ('29093024'), ('29093025'), ('29093029'), ('29094100'), ('29094310'), ('29094320'),
    ('29094411'), ('29094412'), ('29094413'), ('29094419'), ('29094421'), ('29094429'), ('29094910'), ('29094921'), ('29094922'), ('29094923'), ('29094924'), ('29094929'),
    ('29094931'), ('29094932'), ('29094939'), ('29094941'), ('29094949'), ('29094950'), ('29094990'), ('29095011'), ('29095012'), ('29095013'), ('29095019'), ('29095090'),
    ('29096011'), ('29096012'), ('29096013'), ('29096019'), ('29096090'), ('29101000'), ('29102000'), ('29103000'), ('29104000'), ('29105000'), ('29109010'), ('29109090'),
    ('29110010'), ('29110090'), ('29121100'), ('29121200'), ('29121911'), ('29121912'), ('29121919'), ('29121921'), ('29121922'), ('29121923'), ('29121929'), ('29121991'),
    ('29121999'), ('29122100'), ('29122910'), ('29122920'), ('29122990'), ('29124100'), ('29124200'), ('29124910'), ('29124920'), ('29124930'), ('29124941'), ('29124949'),
    ('29124990'), ('29125000'), ('29126000'), ('29130010'), ('29130090'), ('29141100'), ('29141200'), ('29141300'), ('29141910'), ('29141921'), ('29141922'), ('29141923'),
    ('29141929'), ('29141930'), ('29141940'), ('29141950'), ('29141990'), ('29142210'), ('29142220'), ('29142310'), ('29142320'), ('29142910'), ('29142920'), ('29142990'),
    ('29143100'), ('29143910'), ('29143990'), ('29144010'), ('29144091'), ('29144099'), ('29145010'), ('29145020'), ('29145090'), ('29146100'), ('29146200'), ('29146910'),
    ('29146920'), ('29146990'), ('29147100'), ('29147911'), ('29147919'), ('29147921'), ('29147922'), ('29147929'), ('29147990'), ('29151100'), ('29151210'), ('29151290'),
    ('29151310'), ('29151390'), ('29152100'), ('29152400'), ('29152910'), ('29152920'), ('29152990'), ('29153100'), ('29153200'), ('29153300'), ('29153600'), ('29153910'),
    ('29153921'), ('29153929'), ('29153931'), ('29153932'), ('29153939'), ('29153941'), ('29153942'), ('29153951'), ('29153952'), ('29153953'), ('29153954'), ('29153955'),
    ('29153961'), ('29153962'), ('29153963'), ('29153991'), ('29153992'), ('29153993'), ('29153994'), ('29153999'), ('29154010'), ('29154020'), ('29154090'), ('29155010'),
    ('29155020'), ('29155030'), ('29156011'), ('29156012'), ('29156019'), ('29156021'), ('29156029'), ('29157011'), ('29157019'), ('29157020'), ('29157031'), ('29157039'),
    ('29157040'), ('29159010'), ('29159021'), ('29159022'), ('29159023'), ('29159024'), ('29159029'), ('29159031'), ('29159032'), ('29159033'), ('29159039'), ('29159041'),
    ('29159043'), ('29159049'), ('29159050'), ('29159060'), ('29159070'), ('29159090'), ('29161110'), ('29161120'), ('29161210'), ('29161220'), ('29161230'), ('29161240'),
    ('29161290'), ('29161310'), ('29161320'), ('29161410'), ('29161420'), ('29161430'), ('29161490'), ('29161511'), ('29161519'), ('29161520'), ('29161600'), ('29161911'),
    ('29161919'), ('29161921'), ('29161922'), ('29161923'), ('29161929'), ('29161990'), ('29162011'), ('29162012'), ('29162013'), ('29162014'), ('29162015'), ('29162019'),
    ('29162090'), ('29163110'), ('29163121'), ('29163122'), ('29163129'), ('29163131'), ('29163132'), ('29163139'), ('29163210'), ('29163220'), ('29163400'), ('29163910'),
    ('29163920'), ('29163930'), ('29163940'), ('29163990'), ('29171110'), ('29171120'), ('29171210'), ('29171220'), ('29171310'), ('29171321'), ('29171322'), ('29171323'),
    ('29171329'), ('29171400'), ('29171910'), ('29171921'), ('29171922'), ('29171930'), ('29171990'), ('29172000'), ('29173200'), ('29173300'), ('29173400'), ('29173500'),
    ('29173600'), ('29173700'), ('29173911'), ('29173919'), ('29173920'), ('29173931'), ('29173939'), ('29173940'), ('29173950'), ('29173990'), ('29181100'), ('29181200'),
    ('29181310'), ('29181320'), ('29181400'), ('29181500'), ('29181610'), ('29181690'), ('29181700'), ('29181800'), ('29181910'), ('29181921'), ('29181922'), ('29181929'),
    ('29181930'), ('29181942'), ('29181943'), ('29181990'), ('29182110'), ('29182120'), ('29182211'), ('29182212'), ('29182219'), ('29182220'), ('29182300'), ('29182910'),
    ('29182921'), ('29182922'), ('29182923'), ('29182929'), ('29182930'), ('29182940'), ('29182950'), ('29182990'), ('29183010'), ('29183020'), ('29183031'), ('29183032'),
    ('29183033'), ('29183039'), ('29183040'), ('29183090'), ('29189100'), ('29189911'), ('29189912'), ('29189919'), ('29189921'), ('29189929'), ('29189930'), ('29189940'),
    ('29189950'), ('29189960'), ('29189991'), ('29189992'), ('29189993'), ('29189994'), ('29189999'), ('29191000'), ('29199010'), ('29199020'), ('29199030'), ('29199040'),
    ('29199050'), ('29199060'), ('29199090'), ('29201110'), ('29201120'), ('29201910'), ('29201920'), ('29201990'), ('29202100'), ('29202200'), ('29202300'), ('29202400'),
    ('29202910'), ('29202920'), ('29202930'), ('29202940'), ('29202950'), ('29202990'), ('29203000'), ('29209022'), ('29209029'), ('29209031'), ('29209032'), ('29209033'),
    ('29209039'), ('29209041'), ('29209042'), ('29209049'), ('29209051'), ('29209059'), ('29209090'), ('29211111'), ('29211112'), ('29211121'), ('29211122'), ('29211123'),
    ('29211129'), ('29211131'), ('29211132'), ('29211139'), ('29211200'), ('29211300'), ('29211400'), ('29211911'), ('29211912'), ('29211913'), ('29211914'), ('29211915'),
    ('29211919'), ('29211921'), ('29211922'), ('29211923'), ('29211924'), ('29211929'), ('29211931'), ('29211939'), ('29211941'), ('29211949'), ('29211991'), ('29211992'),
    ('29211993'), ('29211994'), ('29211999'), ('29212100'), ('29212200'), ('29212910'), ('29212920'), ('29212990'), ('29213011'), ('29213012'), ('29213019'), ('29213020'),
    ('29213090'), ('29214100'), ('29214211'), ('29214219'), ('29214221'), ('29214229'), ('29214231'), ('29214239'), ('29214241'), ('29214249'), ('29214290'), ('29214311'),
    ('29214319'), ('29214321'), ('29214322'), ('29214323'), ('29214329'), ('29214410'), ('29214421'), ('29214422'), ('29214429'), ('29214500'), ('29214610'), ('29214620'),
    ('29214630'), ('29214640'), ('29214650'), ('29214660'), ('29214670'), ('29214680'), ('29214690'), ('29214910'), ('29214921'), ('29214922'), ('29214929'), ('29214931'),
    ('29214939'), ('29214990'), ('29215111'), ('29215112'), ('29215119'), ('29215120'), ('29215131'), ('29215132'), ('29215133'), ('29215134'), ('29215135'), ('29215139'),
    ('29215190'), ('29215911'), ('29215919'), ('29215921'), ('29215929'), ('29215931'), ('29215932'), ('29215939'), ('29215990'), ('29221100'), ('29221200'), ('29221400'),
    ('29221500'), ('29221600'), ('29221700'), ('29221800'), ('29221911'), ('29221912'), ('29221913'), ('29221919'), ('29221921'), ('29221929'), ('29221931'), ('29221939'),
    ('29221941'), ('29221949'), ('29221951'), ('29221952'), ('29221959'), ('29221971'), ('29221979'), ('29221981'), ('29221989'), ('29221991'), ('29221992'), ('29221993'),
    ('29221994'), ('29221995'), ('29221996'), ('29221999'), ('29222100'), ('29222911'), ('29222919'), ('29222920'), ('29222990'), ('29223111'), ('29223112'), ('29223120'),
    ('29223130'), ('29223910'), ('29223921'), ('29223929'), ('29223990'), ('29224110'), ('29224190'), ('29224210'), ('29224220'), ('29224300'), ('29224410'), ('29224420'),
    ('29224910'), ('29224920'), ('29224931'), ('29224932'), ('29224940'), ('29224951'), ('29224952'), ('29224959'), ('29224961'), ('29224962'), ('29224963'), ('29224964'),
    ('29224969'), ('29224990'), ('29225011'), ('29225019'), ('29225031'), ('29225032'), ('29225039'), ('29225091'), ('29225099'), ('29231000'), ('29232000'), ('29233000'),
    ('29234000'), ('29239010'), ('29239020'), ('29239030'), ('29239040'), ('29239050'), ('29239060'), ('29239090'), ('29241100'), ('29241210'), ('29241220'), ('29241230'),
    ('29241911'), ('29241919'), ('29241921'), ('29241922'), ('29241929'), ('29241931'), ('29241932'), ('29241939'), ('29241942'), ('29241949'), ('29241991'), ('29241992'),
    ('29241993'), ('29241994'), ('29241999'), ('29242111'), ('29242119'), ('29242120'), ('29242190'), ('29242300'), ('29242400'), ('29242500'), ('29242911'), ('29242912'),
    ('29242913'), ('29242914'), ('29242915'), ('29242919'), ('29242920'), ('29242931'), ('29242932'), ('29242939'), ('29242941'), ('29242943'), ('29242944'), ('29242945'),
    ('29242946'), ('29242947'), ('29242949'), ('29242951'), ('29242952'), ('29242959'), ('29242961'), ('29242962'), ('29242963'), ('29242964'), ('29242969'), ('29242991'),
    ('29242992'), ('29242993'), ('29242994'), ('29242995'), ('29242996'), ('29242999'), ('29251100'), ('29251200'), ('29251910'), ('29251990'), ('29252100'), ('29252911'),
    ('29252919'), ('29252921'), ('29252922'), ('29252923'), ('29252929'), ('29252930'), ('29252940'), ('29252950'), ('29252990'), ('29261000'), ('29262000'), ('29263011'),
    ('29263012'), ('29263020'), ('29264000'), ('29269011'), ('29269012'), ('29269019'), ('29269021'), ('29269022'), ('29269023'), ('29269024'), ('29269025'), ('29269026'),
    ('29269029'), ('29269030'), ('29269091'), ('29269092'), ('29269093'), ('29269095'), ('29269096'), ('29269099'), ('29270010'), ('29270021'), ('29270029'), ('29270030'),
    ('29280011'), ('29280019'), ('29280020'), ('29280030'), ('29280041'), ('29280042'), ('29280090'), ('29291010'), ('29291021'), ('29291029'), ('29291030'), ('29291090'),
    ('29299011'), ('29299012'), ('29299019'), ('29299031'), ('29299039'), ('29299040'), ('29299050'), ('29299060'), ('29299090'), ('29301000'), ('29302011'), ('29302012'),
    ('29302013'), ('29302019'), ('29302021'), ('29302022'), ('29302023'), ('29302024'), ('29302029'), ('29303011'), ('29303012'), ('29303019'), ('29303021'), ('29303022'),
    ('29303029'), ('29303090'), ('29304010'), ('29304090'), ('29306000'), ('29307000'), ('29308010'), ('29308020'), ('29308030'), ('29309011'), ('29309012'), ('29309013'),
    ('29309019'), ('29309021'), ('29309022'), ('29309023'), ('29309029'), ('29309031'), ('29309032'), ('29309033'), ('29309034'), ('29309035'), ('29309036'), ('29309037'),
    ('29309039'), ('29309041'), ('29309042'), ('29309043'), ('29309049'), ('29309051'), ('29309052'), ('29309053'), ('29309054'), ('29309057'), ('29309059'), ('29309061'),
    ('29309069'), ('29309071'), ('29309072'), ('29309079'), ('29309081'), ('29309082'), ('29309083'), ('29309084'), ('29309085'), ('29309086'), ('29309087'), ('29309088'),
    ('29309089'), ('29309091'), ('29309093'), ('29309094'), ('29309095'), ('29309096'), ('29309097'), ('29309098'), ('29309099'), ('29311000'), ('29312000'), ('29314100'),
    ('29314200'), ('29314300'), ('29314400'), ('29314500'), ('29314600'), ('29314700'), ('29314800'), ('29314911'), ('29314912'), ('29314913'), ('29314914'), ('29314915'),
    ('29314916'), ('29314920'), ('29314931'), ('29314932'), ('29314939'), ('29314940'), ('29314990'), ('29315100'), ('29315200'), ('29315300'), ('29315400'), ('29315911'),
    ('29315912'), ('29315913'), ('29315991'), ('29315992'), ('29315993'), ('29315994'), ('29315995'), ('29315996'), ('29315998'), ('29315999'), ('29319021'), ('29319029'),
    ('29319041'), ('29319042'), ('29319043'), ('29319044'), ('29319045'), ('29319046'), ('29319049'), ('29319051'), ('29319052'), ('29319053'), ('29319054'), ('29319059'),
    ('29319061'), ('29319062'), ('29319069'), ('29319090'), ('29321100'), ('29321200'), ('29321310'), ('29321320'), ('29321400'), ('29321910'), ('29321920'), ('29321930'),
    ('29321940'), ('29321950'), ('29321990'), ('29322000'), ('29329100'), ('29329200'), ('29329300'), ('29329400'), ('29329500'), ('29329600'), ('29329911'), ('29329912'),
    ('29329913'), ('29329991'), ('29329992'), ('29329993'), ('29329994'), ('29329999'), ('29331111'), ('29331112'), ('29331119'), ('29331120'), ('29331190'), ('29331911'),
    ('29331919'), ('29331990'), ('29332110'), ('29332121'), ('29332129'), ('29332190'), ('29332911'), ('29332912'), ('29332913'), ('29332919'), ('29332921'), ('29332922'),
    ('29332923'), ('29332924'), ('29332925'), ('29332929'), ('29332930'), ('29332940'), ('29332991'), ('29332992'), ('29332993'), ('29332994'), ('29332995'), ('29332999'),
    ('29333110'), ('29333120'), ('29333200'), ('29333311'), ('29333312'), ('29333319'), ('29333321'), ('29333322'), ('29333329'), ('29333331'), ('29333332'), ('29333339'),
    ('29333341'), ('29333342'), ('29333349'), ('29333351'), ('29333352'), ('29333359'), ('29333361'), ('29333362'), ('29333363'), ('29333369'), ('29333371'), ('29333372'),
    ('29333379'), ('29333381'), ('29333382'), ('29333383'), ('29333384'), ('29333389'), ('29333391'), ('29333392'), ('29333393'), ('29333394'), ('29333399'), ('29333400'),
    ('29333500'), ('29333600'), ('29333700'), ('29333912'), ('29333913'), ('29333914'), ('29333915'), ('29333919'), ('29333921'), ('29333922'), ('29333923'), ('29333924'),
    ('29333925'), ('29333929'), ('29333931'), ('29333932'), ('29333933'), ('29333934'), ('29333935'), ('29333936'), ('29333937'), ('29333939'), ('29333941'), ('29333942'),
    ('29333943'), ('29333944'), ('29333945'), ('29333946'), ('29333948'), ('29333949'), ('29333981'), ('29333982'), ('29333983'), ('29333984'), ('29333989'), ('29333991'),
    ('29333992'), ('29333993'), ('29333994'), ('29333999'), ('29334110'), ('29334120'), ('29334911'), ('29334912'), ('29334913'), ('29334919'), ('29334920'), ('29334930'),
    ('29334940'), ('29334990'), ('29335200'), ('29335311'), ('29335312'), ('29335321'), ('29335322'), ('29335323'), ('29335330'), ('29335340'), ('29335350'), ('29335360'),
    ('29335371'), ('29335372'), ('29335380'), ('29335400'), ('29335510'), ('29335520'), ('29335530'), ('29335540'), ('29335911'), ('29335912'), ('29335913'), ('29335914'),
    ('29335915'), ('29335916'), ('29335919'), ('29335921'), ('29335922'), ('29335923'), ('29335929'), ('29335931'), ('29335932'), ('29335933'), ('29335934'), ('29335935'),
    ('29335939'), ('29335941'), ('29335942'), ('29335943'), ('29335944'), ('29335945'), ('29335949'), ('29335991'), ('29335992'), ('29335999'), ('29336100'), ('29336911'),
    ('29336912'), ('29336913'), ('29336914'), ('29336915'), ('29336916'), ('29336919'), ('29336921'), ('29336922'), ('29336923'), ('29336929'), ('29336991'), ('29336992'),
    ('29336999'), ('29337100'), ('29337210'), ('29337220'), ('29337910'), ('29337990'), ('29339111'), ('29339112'), ('29339113'), ('29339114'), ('29339115'), ('29339119'),
    ('29339121'), ('29339122'), ('29339123'), ('29339129'), ('29339131'), ('29339132'), ('29339133'), ('29339134'), ('29339139'), ('29339141'), ('29339142'), ('29339143'),
    ('29339149'), ('29339151'), ('29339152'), ('29339153'), ('29339159'), ('29339161'), ('29339162'), ('29339163'), ('29339164'), ('29339169'), ('29339171'), ('29339172'),
    ('29339173'), ('29339179'), ('29339181'), ('29339182'), ('29339183'), ('29339189'), ('29339200'), ('29339911'), ('29339912'), ('29339913'), ('29339919'), ('29339920'),
    ('29339931'), ('29339932'), ('29339933'), ('29339934'), ('29339935'), ('29339939'), ('29339941'), ('29339942'), ('29339943'), ('29339944'), ('29339945'), ('29339946'),
    ('29339947'), ('29339949'), ('29339951'), ('29339952'), ('29339953'), ('29339954'), ('29339955'), ('29339956'), ('29339959'), ('29339961'), ('29339962'), ('29339963'),
    ('29339969'), ('29339991'), ('29339992'), ('29339993'), ('29339995'), ('29339996'), ('29339999'), ('29341010'), ('29341020'), ('29341030'), ('29341090'), ('29342010'),
    ('29342020'), ('29342031'), ('29342032'), ('29342033'), ('29342034'), ('29342039'), ('29342040'), ('29342090'), ('29343010'), ('29343020'), ('29343030'), ('29343090'),
    ('29349111'), ('29349112'), ('29349121'), ('29349122'), ('29349123'), ('29349129'), ('29349131'), ('29349132'), ('29349133'), ('29349141'), ('29349142'), ('29349149'),
    ('29349150'), ('29349160'), ('29349170'), ('29349200'), ('29349911'), ('29349912'), ('29349913'), ('29349914'), ('29349915'), ('29349919'), ('29349922'), ('29349923'),
    ('29349924'), ('29349925'), ('29349926'), ('29349927'), ('29349929'), ('29349931'), ('29349932'), ('29349933'), ('29349934'), ('29349935'), ('29349939'), ('29349941'),
    ('29349942'), ('29349943'), ('29349944'), ('29349945'), ('29349946'), ('29349949'), ('29349951'), ('29349952'), ('29349953'), ('29349954'), ('29349959'), ('29349961'),
    ('29349969'), ('29349991'), ('29349992'), ('29349993'), ('29349999'), ('29351000'), ('29352000'), ('29353000'), ('29354000'), ('29355000'), ('29359011'), ('29359012'),
    ('29359013'), ('29359014'), ('29359015'), ('29359019'), ('29359021'), ('29359022'), ('29359023'), ('29359024'), ('29359025'), ('29359029'), ('29359091'), ('29359092'),
    ('29359093'), ('29359094'), ('29359095'), ('29359096'), ('29359099'), ('29362111'), ('29362112'), ('29362113'), ('29362119'), ('29362190'), ('29362210'), ('29362220'),
    ('29362290'), ('29362310'), ('29362320'), ('29362390'), ('29362410'), ('29362490'), ('29362510'), ('29362520'), ('29362590'), ('29362610'), ('29362620'), ('29362630'),
    ('29362690'), ('29362710'), ('29362720'), ('29362790'), ('29362811'), ('29362812'), ('29362819'), ('29362890'), ('29362911'), ('29362919'), ('29362921'), ('29362929'),
    ('29362931'), ('29362939'), ('29362940'), ('29362951'), ('29362952'), ('29362953'), ('29362959'), ('29362990'), ('29369000'), ('29371100'), ('29371200'), ('29371910'),
    ('29371920'), ('29371930'), ('29371940'), ('29371950'), ('29371990'), ('29372110'), ('29372120'), ('29372130'), ('29372140'), ('29372210'), ('29372221'), ('29372229'),
    ('29372231'), ('29372239'), ('29372290'), ('29372310'), ('29372321'), ('29372322'), ('29372329'), ('29372331'), ('29372339'), ('29372341'), ('29372342'), ('29372349'),
    ('29372351'), ('29372359'), ('29372360'), ('29372370'), ('29372391'), ('29372392'), ('29372399'), ('29372910'), ('29372920'), ('29372931'), ('29372939'), ('29372940'),
    ('29372950'), ('29372960'), ('29372990'), ('29375000'), ('29379010'), ('29379030'), ('29379040'), ('29379090'), ('29381000'), ('29389010'), ('29389020'), ('29389090'),
    ('29391110'), ('29391121'), ('29391122'), ('29391123'), ('29391131'), ('29391132'), ('29391140'), ('29391151'), ('29391152'), ('29391153'), ('29391161'), ('29391162'),
    ('29391169'), ('29391170'), ('29391181'), ('29391182'), ('29391191'), ('29391192'), ('29391900'), ('29392000'), ('29393010'), ('29393020'), ('29394100'), ('29394200'),
    ('29394300'), ('29394400'), ('29394510'), ('29394520'), ('29394530'), ('29394900'), ('29395100'), ('29395910'), ('29395920'), ('29395990'), ('29396100'), ('29396200'),
    ('29396300'), ('29396911'), ('29396919'), ('29396921'), ('29396929'), ('29396931'), ('29396939'), ('29396941'), ('29396942'), ('29396949'), ('29396951'), ('29396952'),
    ('29396959'), ('29396990'), ('29397210'), ('29397220'), ('29397290'), ('29397911'), ('29397919'), ('29397920'), ('29397931'), ('29397939'), ('29397940'), ('29397990'),
    ('29398010'), ('29398090'), ('29400011'), ('29400012'), ('29400013'), ('29400019'), ('29400021'), ('29400022'), ('29400023'), ('29400029'), ('29400092'), ('29400093'),
    ('29400094'), ('29400099'), ('29411010'), ('29411020'), ('29411031'), ('29411039'), ('29411041'), ('29411042'), ('29411043'), ('29411049'), ('29411090'), ('29412010'),
    ('29412090'), ('29413010'), ('29413020'), ('29413031'), ('29413032'), ('29413090'), ('29414011'), ('29414019'), ('29414020'), ('29414090'), ('29415010'), ('29415020'),
    ('29415090'), ('29419011'), ('29419012'), ('29419013'), ('29419019'), ('29419021'), ('29419022'), ('29419029'), ('29419031'), ('29419032'), ('29419033'), ('29419034'),
    ('29419035'), ('29419036'), ('29419037'), ('29419039'), ('29419041'), ('29419042'), ('29419043'), ('29419049'), ('29419051'), ('29419059'), ('29419061'), ('29419062'),
    ('29419069'), ('29419071'), ('29419072'), ('29419073'), ('29419079'), ('29419081'), ('29419082'), ('29419083'), ('29419089'), ('29419091'), ('29419092'), ('29419099'),
    ('29420000'), ('30012010'), ('30012090'), ('30019010'), ('30019020'), ('30019031'), ('30019039'), ('30019090'), ('30021211'), ('30021212'), ('30021213'), ('30021214'),
    ('30021215'), ('30021216'), ('30021219'), ('30021221'), ('30021222'), ('30021223'), ('30021224'), ('30021229'), ('30021231'), ('30021232'), ('30021233'), ('30021234'),
    ('30021235'), ('30021236'), ('30021239'), ('30021300'), ('30021400'), ('30021510'), ('30021520'), ('30021590'), ('30024111'), ('30024112'), ('30024113'), ('30024114'),
    ('30024115'), ('30024116'), ('30024117'), ('30024118'), ('30024119'), ('30024121'), ('30024122'), ('30024123'), ('30024124'), ('30024125'), ('30024126'), ('30024127'),
    ('30024128'), ('30024129'), ('30024210'), ('30024220'), ('30024230'), ('30024240'), ('30024250'), ('30024260'), ('30024270'), ('30024280'), ('30024290'), ('30024910'),
    ('30024920'), ('30024991'), ('30024992'), ('30024994'), ('30024999'), ('30025100'), ('30025900'), ('30029000'), ('30031011'), ('30031012'), ('30031013'), ('30031014'),
    ('30031015'), ('30031019'), ('30031020'), ('30032011'), ('30032019'), ('30032021'), ('30032029'), ('30032031'), ('30032032'), ('30032039'), ('30032041'), ('30032049'),
    ('30032051'), ('30032052'), ('30032059'), ('30032061'), ('30032062'), ('30032063'), ('30032069'), ('30032071'), ('30032072'), ('30032073'), ('30032079'), ('30032091'),
    ('30032092'), ('30032093'), ('30032094'), ('30032095'), ('30032099'), ('30033100'), ('30033911'), ('30033912'), ('30033913'), ('30033914'), ('30033915'), ('30033916'),
    ('30033917'), ('30033918'), ('30033919'), ('30033921'), ('30033922'), ('30033923'), ('30033924'), ('30033925'), ('30033926'), ('30033927'), ('30033929'), ('30033931'),
    ('30033932'), ('30033933'), ('30033934'), ('30033935'), ('30033936'), ('30033937'), ('30033939'), ('30033981'), ('30033982'), ('30033991'), ('30033992'), ('30033994'),
    ('30033995'), ('30033999'), ('30034100'), ('30034200'), ('30034300'), ('30034910'), ('30034920'), ('30034930'), ('30034940'), ('30034950'), ('30034990'), ('30036000'),
    ('30039011'), ('30039012'), ('30039013'), ('30039014'), ('30039015'), ('30039016'), ('30039017'), ('30039019'), ('30039021'), ('30039022'), ('30039023'), ('30039024'),
    ('30039025'), ('30039029'), ('30039031'), ('30039032'), ('30039033'), ('30039034'), ('30039035'), ('30039036'), ('30039037'), ('30039038'), ('30039039'), ('30039041'),
    ('30039042'), ('30039043'), ('30039044'), ('30039045'), ('30039046'), ('30039047'), ('30039048'), ('30039049'), ('30039051'), ('30039052'), ('30039053'), ('30039054'),
    ('30039055'), ('30039056'), ('30039057'), ('30039058'), ('30039059'), ('30039061'), ('30039062'), ('30039063'), ('30039064'), ('30039065'), ('30039066'), ('30039067'),
    ('30039069'), ('30039071'), ('30039072'), ('30039073'), ('30039074'), ('30039075'), ('30039076'), ('30039077'), ('30039078'), ('30039079'), ('30039081'), ('30039082'),
    ('30039083'), ('30039084'), ('30039085'), ('30039086'), ('30039087'), ('30039088'), ('30039089'), ('30039091'), ('30039092'), ('30039093'), ('30039094'), ('30039095'),
    ('30039096'), ('30039097'), ('30039099'), ('30041011'), ('30041012'), ('30041013'), ('30041014'), ('30041015'), ('30041019'), ('30041020'), ('30042011'), ('30042019'),
    ('30042021'), ('30042029'), ('30042031'), ('30042032'), ('30042039'), ('30042041'), ('30042049'), ('30042051'), ('30042052'), ('30042059'), ('30042061'), ('30042062'),
    ('30042063'), ('30042069'), ('30042071'), ('30042072'), ('30042073'), ('30042079'), ('30042091'), ('30042092'), ('30042093'), ('30042094'), ('30042095'), ('30042099'),
    ('30043100'), ('30043210'), ('30043220'), ('30043290'), ('30043911'), ('30043912'), ('30043913'), ('30043914'), ('30043915'), ('30043916'), ('30043917'), ('30043918'),
    ('30043919'), ('30043921'), ('30043922'), ('30043923'), ('30043924'), ('30043925'), ('30043926'), ('30043927'), ('30043928'), ('30043929'), ('30043931'), ('30043932'),
    ('30043933'), ('30043934'), ('30043935'), ('30043936'), ('30043937'), ('30043939'), ('30043981'), ('30043982'), ('30043991'), ('30043992'), ('30043994'), ('30043999'),
    ('30044100'), ('30044200'), ('30044300'), ('30044910'), ('30044920'), ('30044930'), ('30044940'), ('30044950'), ('30044990'), ('30045010'), ('30045020'), ('30045030'),
    ('30045040'), ('30045050'), ('30045060'), ('30045090'), ('30046000'), ('30049011'), ('30049012'), ('30049013'), ('30049014'), ('30049015'), ('30049019'), ('30049021'),
    ('30049022'), ('30049023'), ('30049024'), ('30049025'), ('30049026'), ('30049027'), ('30049028'), ('30049029'), ('30049031'), ('30049032'), ('30049033'), ('30049034'),
    ('30049035'), ('30049036'), ('30049037'), ('30049038'), ('30049039'), ('30049041'), ('30049042'), ('30049043'), ('30049044'), ('30049045'), ('30049046'), ('30049047'),
    ('30049048'), ('30049049'), ('30049051'), ('30049052'), ('30049053'), ('30049054'), ('30049055'), ('30049057'), ('30049058'), ('30049059'), ('30049061'), ('30049062'),
    ('30049063'), ('30049064'), ('30049065'), ('30049066'), ('30049067'), ('30049068'), ('30049069'), ('30049071'), ('30049072'), ('30049073'), ('30049074'), ('30049075'),
    ('30049076'), ('30049077'), ('30049078'), ('30049079'), ('30049091'), ('30049092'), ('30049093'), ('30049094'), ('30049095'), ('30049096'), ('30049097'), ('30049098'),
    ('30049099'), ('30051010'), ('30051020'), ('30051030'), ('30051040'), ('30051050'), ('30051090'), ('30059011'), ('30059012'), ('30059019'), ('30059020'), ('30059090'),
    ('30061010'), ('30061020'), ('30061090'), ('30063011'), ('30063012'), ('30063013'), ('30063015'), ('30063016'), ('30063017'), ('30063018'), ('30063019'), ('30063021'),
    ('30063029'), ('30064011'), ('30064012'), ('30064020'), ('30065000'), ('30066000'), ('30067000'), ('30069110'), ('30069190'), ('30069200'), ('30069300'), ('31010000'),
    ('31021010'), ('31021090'), ('31022100'), ('31022910'), ('31022990'), ('31023000'), ('31024000'), ('31025011'), ('31025019'), ('31025090'), ('31026000'), ('31028000'),
    ('31029000'), ('31031100'), ('31031900'), ('31039011'), ('31039019'), ('31039090'), ('31042010'), ('31042090'), ('31043010'), ('31043090'), ('31049010'), ('31049090'),
    ('31051000'), ('31052000'), ('31053000'), ('31054000'), ('31055100'), ('31055900'), ('31056000'), ('31059011'), ('31059019'), ('31059090'), ('32011000'), ('32012000'),
    ('32019011'), ('32019012'), ('32019019'), ('32019020'), ('32019090'), ('32021000'), ('32029011'), ('32029012'), ('32029013'), ('32029019'), ('32029021'), ('32029029'),
    ('32029030'), ('32030011'), ('32030012'), ('32030013'), ('32030019'), ('32030021'), ('32030029'), ('32030030'), ('32041100'), ('32041210'), ('32041220'), ('32041300'),
    ('32041400'), ('32041510'), ('32041520'), ('32041530'), ('32041590'), ('32041600'), ('32041700'), ('32041810'), ('32041820'), ('32041830'), ('32041890'), ('32041920'),
    ('32041930'), ('32041990'), ('32042011'), ('32042019'), ('32042090'), ('32049000'), ('32050000'), ('32061110'), ('32061120'), ('32061130'), ('32061910'), ('32061990'),
    ('32062000'), ('32064100'), ('32064210'), ('32064290'), ('32064910'), ('32064920'), ('32064990'), ('32065011'), ('32065019'), ('32065021'), ('32065029'), ('32071020'),
    ('32071030'), ('32071090'), ('32072010'), ('32072091'), ('32072099'), ('32073000'), ('32074010'), ('32074090'), ('32081010'), ('32081020'), ('32081030'), ('32082011'),
    ('32082019'), ('32082020'), ('32082030'), ('32089010'), ('32089021'), ('32089029'), ('32089031'), ('32089039'), ('32091010'), ('32091020'), ('32099011'), ('32099019'),
    ('32099020'), ('32100010'), ('32100020'), ('32100030'), ('32110000'), ('32121000'), ('32129010'), ('32129090'), ('32131000'), ('32139000'), ('32141010'), ('32141020'),
    ('32149000'), ('32151100'), ('32151900'), ('32159000'), ('33011210'), ('33011290'), ('33011300'), ('33011910'), ('33011990'), ('33012400'), ('33012510'), ('33012520'),
    ('33012590'), ('33012911'), ('33012912'), ('33012913'), ('33012914'), ('33012915'), ('33012916'), ('33012917'), ('33012918'), ('33012919'), ('33012921'), ('33012922'),
    ('33012990'), ('33013000'), ('33019010'), ('33019020'), ('33019030'), ('33019040'), ('33021000'), ('33029011'), ('33029019'), ('33029091'), ('33029099'), ('33030010'),
    ('33030020'), ('33041000'), ('33042010'), ('33042090'), ('33043000'), ('33049100'), ('33049910'), ('33049990'), ('33051000'), ('33052000'), ('33053000'), ('33059000'),
    ('33061000'), ('33062000'), ('33069000'), ('33071000'), ('33072010'), ('33072090'), ('33073000'), ('33074100'), ('33074900'), ('33079000'), ('34011110'), ('34011190'),
    ('34011900'), ('34012010'), ('34012090'), ('34013000'), ('34023100'), ('34023910'), ('34023920'), ('34023930'), ('34023990'), ('34024110'), ('34024190'), ('34024200'),
    ('34024900'), ('34025000'), ('34029011'), ('34029019'), ('34029021'), ('34029022'), ('34029023'), ('34029029'), ('34029031'), ('34029039'), ('34029090'), ('34031110'),
    ('34031120'), ('34031190'), ('34031900'), ('34039110'), ('34039120'), ('34039190'), ('34039900'), ('34042010'), ('34042020'), ('34049011'), ('34049012'), ('34049013'),
    ('34049014'), ('34049019'), ('34049021'), ('34049022'), ('34049029'), ('34051000'), ('34052000'), ('34053000'), ('34054000'), ('34059000'), ('34060000'), ('34070010'),
    ('34070020'), ('34070090'), ('35011000'), ('35019011'), ('35019019'), ('35019020'), ('35021100'), ('35021900'), ('35022000'), ('35029010'), ('35029090'), ('35030011'),
    ('35030012'), ('35030019'), ('35030090'), ('35040011'), ('35040019'), ('35040020'), ('35040030'), ('35040090'), ('35051000'), ('35052000'), ('35061010'), ('35061090'),
    ('35069110'), ('35069120'), ('35069190'), ('35069900'), ('35071000'), ('35079011'), ('35079019'), ('35079021'), ('35079022'), ('35079023'), ('35079024'), ('35079025'),
    ('35079026'), ('35079029'), ('35079031'), ('35079032'), ('35079039'), ('35079041'), ('35079042'), ('35079049'), ('36010000'), ('36020000'), ('36031000'), ('36032000'),
    ('36033000'), ('36034000'), ('36035000'), ('36036000'), ('36041000'), ('36049010'), ('36049090'), ('36050000'), ('36061000'), ('36069000'), ('37011010'), ('37011021'),
    ('37011029'), ('37012010'), ('37012020'), ('37013010'), ('37013021'), ('37013022'), ('37013029'), ('37013031'), ('37013039'), ('37013040'), ('37013050'), ('37013090'),
    ('37019100'), ('37019900'), ('37021010'), ('37021020'), ('37023100'), ('37023200'), ('37023900'), ('37024100'), ('37024210'), ('37024290'), ('37024310'), ('37024320'),
    ('37024390'), ('37024410'), ('37024421'), ('37024422'), ('37024429'), ('37025200'), ('37025300'), ('37025411'), ('37025412'), ('37025419'), ('37025491'), ('37025499'),
    ('37025510'), ('37025590'), ('37025600'), ('37029600'), ('37029700'), ('37029800'), ('37031010'), ('37031021'), ('37031029'), ('37032000'), ('37039010'), ('37039090'),
    ('37040000'), ('37050010'), ('37050090'), ('37061000'), ('37069000'), ('37071000'), ('37079010'), ('37079021'), ('37079029'), ('37079030'), ('37079090'), ('38011000'),
    ('38012010'), ('38012090'), ('38013010'), ('38013090'), ('38019000'), ('38021000'), ('38029010'), ('38029020'), ('38029030'), ('38029040'), ('38029050'), ('38029090'),
    ('38030010'), ('38030090'), ('38040011'), ('38040012'), ('38040020'), ('38051000'), ('38059010'), ('38059090'), ('38061000'), ('38062000'), ('38063000'), ('38069011'),
    ('38069012'), ('38069019'), ('38069090'), ('38070000'), ('38085200'), ('38085910'), ('38085921'), ('38085922'), ('38085923'), ('38085924'), ('38085925'), ('38085926'),
    ('38085929'), ('38086100'), ('38086210'), ('38086290'), ('38086910'), ('38086990'), ('38089111'), ('38089119'), ('38089120'), ('38089191'), ('38089192'), ('38089193'),
    ('38089194'), ('38089195'), ('38089196'), ('38089197'), ('38089199'), ('38089211'), ('38089219'), ('38089220'), ('38089291'), ('38089292'), ('38089293'), ('38089294'),
    ('38089295'), ('38089296'), ('38089297'), ('38089299'), ('38089311'), ('38089319'), ('38089321'), ('38089322'), ('38089323'), ('38089324'), ('38089325'), ('38089326'),
    ('38089327'), ('38089328'), ('38089329'), ('38089331'), ('38089332'), ('38089333'), ('38089341'), ('38089349'), ('38089351'), ('38089352'), ('38089359'), ('38089411'),
    ('38089419'), ('38089421'), ('38089422'), ('38089429'), ('38089911'), ('38089919'), ('38089920'), ('38089991'), ('38089992'), ('38089993'), ('38089994'), ('38089995'),
    ('38089996'), ('38089999'), ('38091010'), ('38091090'), ('38099110'), ('38099120'), ('38099130'), ('38099141'), ('38099149'), ('38099190'), ('38099211'), ('38099219'),
    ('38099290'), ('38099311'), ('38099319'), ('38099390'), ('38101010'), ('38101020'), ('38109000'), ('38111100'), ('38111900'), ('38112110'), ('38112120'), ('38112130'),
    ('38112140'), ('38112150'), ('38112190'), ('38112910'), ('38112920'), ('38112990'), ('38119010'), ('38119090'), ('38121000'), ('38122000'), ('38123100'), ('38123911'),
    ('38123912'), ('38123919'), ('38123921'), ('38123929'), ('38130010'), ('38130020'), ('38130030'), ('38130040'), ('38130090'), ('38140010'), ('38140020'), ('38140030'),
    ('38140090'), ('38151100'), ('38151210'), ('38151220'), ('38151290'), ('38151900'), ('38159010'), ('38159091'), ('38159092'), ('38159093'), ('38159099'), ('38160011'),
    ('38160012'), ('38160019'), ('38160021'), ('38160029'), ('38160090'), ('38170010'), ('38170020'), ('38180010'), ('38180090'), ('38190000'), ('38200000'), ('38210000'),
    ('38221100'), ('38221200'), ('38221300'), ('38221910'), ('38221920'), ('38221930'), ('38221940'), ('38221990'), ('38229000'), ('38231100'), ('38231200'), ('38231300'),
    ('38231910'), ('38231990'), ('38237010'), ('38237020'), ('38237040'), ('38237090'), ('38241000'), ('38243000'), ('38244000'), ('38245000'), ('38246000'), ('38248110'),
    ('38248190'), ('38248210'), ('38248290'), ('38248300'), ('38248400'), ('38248500'), ('38248600'), ('38248700'), ('38248810'), ('38248820'), ('38248900'), ('38249100'),
    ('38249200'), ('38249911'), ('38249912'), ('38249913'), ('38249914'), ('38249915'), ('38249919'), ('38249921'), ('38249922'), ('38249923'), ('38249924'), ('38249925'),
    ('38249929'), ('38249931'), ('38249932'), ('38249933'), ('38249934'), ('38249935'), ('38249936'), ('38249939'), ('38249941'), ('38249942'), ('38249943'), ('38249949'),
    ('38249951'), ('38249952'), ('38249953'), ('38249954'), ('38249959'), ('38249961'), ('38249962'), ('38249969'), ('38249971'), ('38249972'), ('38249973'), ('38249974'),
    ('38249975'), ('38249976'), ('38249977'), ('38249978'), ('38249979'), ('38249981'), ('38249982'), ('38249983'), ('38249984'), ('38249985'), ('38249986'), ('38249987'),
    ('38249988'), ('38249989'), ('38251000'), ('38252000'), ('38253000'), ('38254100'), ('38254900'), ('38255000'), ('38256100'), ('38256900'), ('38259000'), ('38260000'),
    ('38271110'), ('38271190'), ('38271200'), ('38271300'), ('38271400'), ('38272000'), ('38273110'), ('38273190'), ('38273210'), ('38273290'), ('38273900'), ('38274000'),
    ('38275100'), ('38275900'), ('38276100'), ('38276200'), ('38276300'), ('38276400'), ('38276500'), ('38276800'), ('38276900'), ('38279000'), ('39011020'), ('39011030'),
    ('39012011'), ('39012019'), ('39012021'), ('39012029'), ('39013010'), ('39013090'), ('39014000'), ('39019010'), ('39019020'), ('39019030'), ('39019040'), ('39019050'),
    ('39019090'), ('39021010'), ('39021020'), ('39022000'), ('39023000'), ('39029000'), ('39031110'), ('39031120'), ('39031900'), ('39032000'), ('39033010'), ('39033020'),
    ('39039010'), ('39039020'), ('39039090'), ('39041010'), ('39041020'), ('39041090'), ('39042100'), ('39042200'), ('39043000'), ('39044010'), ('39044090'), ('39045010'),
    ('39045090'), ('39046110'), ('39046190'), ('39046910'), ('39046990'), ('39049010'), ('39049090'), ('39051200'), ('39051910'), ('39051990'), ('39052100'), ('39052900'),
    ('39053000'), ('39059130'), ('39059190'), ('39059910'), ('39059920'), ('39059930'), ('39059990'), ('39061000'), ('39069011'), ('39069012'), ('39069019'), ('39069021'),
    ('39069022'), ('39069029'), ('39069031'), ('39069032'), ('39069039'), ('39069051'), ('39069052'), ('39069053'), ('39069054'), ('39069059'), ('39069061'), ('39069062'),
    ('39069063'), ('39069064'), ('39069065'), ('39069069'), ('39071010'), ('39071020'), ('39071031'), ('39071039'), ('39071041'), ('39071042'), ('39071049'), ('39071091'),
    ('39071099'), ('39072100'), ('39072911'), ('39072912'), ('39072920'), ('39072931'), ('39072939'), ('39072941'), ('39072942'), ('39072949'), ('39072991'), ('39072992'),
    ('39072999'), ('39073011'), ('39073019'), ('39073021'), ('39073022'), ('39073029'), ('39074010'), ('39074020'), ('39074090'), ('39075010'), ('39075090'), ('39076100'),
    ('39076900'), ('39077000'), ('39079100'), ('39079911'), ('39079912'), ('39079919'), ('39079991'), ('39079992'), ('39079993'), ('39079994'), ('39079995'), ('39079999'),
    ('39081011'), ('39081012'), ('39081013'), ('39081014'), ('39081019'), ('39081021'), ('39081022'), ('39081023'), ('39081025'), ('39081026'), ('39081029'), ('39089010'),
    ('39089020'), ('39089090'), ('39091000'), ('39092011'), ('39092019'), ('39092021'), ('39092029'), ('39093100'), ('39093900'), ('39094011'), ('39094019'), ('39094091'),
    ('39094099'), ('39095011'), ('39095012'), ('39095019'), ('39095021'), ('39095029'), ('39100011'), ('39100012'), ('39100013'), ('39100019'), ('39100021'), ('39100029'),
    ('39100030'), ('39100090'), ('39111010'), ('39111021'), ('39111029'), ('39112000'), ('39119011'), ('39119012'), ('39119013'), ('39119014'), ('39119019'), ('39119021'),
    ('39119022'), ('39119023'), ('39119024'), ('39119025'), ('39119026'), ('39119027'), ('39119029'), ('39121110'), ('39121120'), ('39121200'), ('39122010'), ('39122021'),
    ('39122029'), ('39123111'), ('39123119'), ('39123121'), ('39123129'), ('39123910'), ('39123920'), ('39123930'), ('39123990'), ('39129010'), ('39129020'), ('39129031'),
    ('39129039'), ('39129040'), ('39129090'), ('39131000'), ('39139011'), ('39139012'), ('39139019'), ('39139020'), ('39139030'), ('39139040'), ('39139050'), ('39139060'),
    ('39139090'), ('39140011'), ('39140019'), ('39140090'), ('39151000'), ('39152000'), ('39153000'), ('39159000'), ('39161000'), ('39162000'), ('39169010'), ('39169090'),
    ('39171010'), ('39171021'), ('39171029'), ('39172100'), ('39172210'), ('39172290'), ('39172300'), ('39172900'), ('39173100'), ('39173210'), ('39173221'), ('39173229'),
    ('39173230'), ('39173240'), ('39173251'), ('39173259'), ('39173290'), ('39173300'), ('39173900'), ('39174010'), ('39174090'), ('39181000'), ('39189000'), ('39191010'),
    ('39191020'), ('39191090'), ('39199010'), ('39199020'), ('39199090'), ('39201010'), ('39201091'), ('39201099'), ('39202011'), ('39202012'), ('39202019'), ('39202090'),
    ('39203000'), ('39204310'), ('39204390'), ('39204900'), ('39205100'), ('39205900'), ('39206100'), ('39206211'), ('39206219'), ('39206291'), ('39206299'), ('39206300'),
    ('39206900'), ('39207100'), ('39207310'), ('39207390'), ('39207910'), ('39207990'), ('39209100'), ('39209200'), ('39209300'), ('39209400'), ('39209910'), ('39209920'),
    ('39209930'), ('39209940'), ('39209950'), ('39209990'), ('39211100'), ('39211200'), ('39211310'), ('39211390'), ('39211400'), ('39211900'), ('39219011'), ('39219012'),
    ('39219013'), ('39219019'), ('39219020'), ('39219090'), ('39221000'), ('39222000'), ('39229000'), ('39231010'), ('39231090'), ('39232110'), ('39232190'), ('39232910'),
    ('39232990'), ('39233010'), ('39233090'), ('39234000'), ('39235000'), ('39239010'), ('39239090'), ('39241000'), ('39249000'), ('39251000'), ('39252000'), ('39253000'),
    ('39259010'), ('39259090'), ('39261000'), ('39262000'), ('39263000'), ('39264000'), ('39269010'), ('39269021'), ('39269022'), ('39269030'), ('39269040'), ('39269050'),
    ('39269061'), ('39269069'), ('39269090'), ('40011000'), ('40012100'), ('40012200'), ('40012910'), ('40012920'), ('40012990'), ('40013000'), ('40021110'), ('40021120'),
    ('40021911'), ('40021912'), ('40021919'), ('40021920'), ('40022010'), ('40022091'), ('40022099'), ('40023100'), ('40023900'), ('40024100'), ('40024900'), ('40025100'),
    ('40025900'), ('40026000'), ('40027000'), ('40028000'), ('40029100'), ('40029910'), ('40029920'), ('40029930'), ('40029990'), ('40030000'), ('40040000'), ('40051010'),
    ('40051090'), ('40052000'), ('40059110'), ('40059190'), ('40059910'), ('40059990'), ('40061000'), ('40069000'), ('40070011'), ('40070019'), ('40070020'), ('40081100'),
    ('40081900'), ('40082100'), ('40082900'), ('40091100'), ('40091210'), ('40091290'), ('40092110'), ('40092190'), ('40092210'), ('40092290'), ('40093100'), ('40093210'),
    ('40093290'), ('40094100'), ('40094210'), ('40094290'), ('40101100'), ('40101200'), ('40101900'), ('40103100'), ('40103200'), ('40103300'), ('40103400'), ('40103500'),
    ('40103600'), ('40103900'), ('40111000'), ('40112010'), ('40112090'), ('40113000'), ('40114000'), ('40115000'), ('40117010'), ('40117090'), ('40118010'), ('40118020'),
    ('40118090'), ('40119010'), ('40119090'), ('40121100'), ('40121200'), ('40121300'), ('40121900'), ('40122000'), ('40129010'), ('40129090'), ('40131010'), ('40131090'),
    ('40132000'), ('40139000'), ('40141000'), ('40149010'), ('40149090'), ('40151200'), ('40151900'), ('40159000'), ('40161010'), ('40161090'), ('40169100'), ('40169200'),
    ('40169300'), ('40169400'), ('40169510'), ('40169590'), ('40169910'), ('40169990'), ('40170000'), ('41012000'), ('41015010'), ('41015020'), ('41015030'), ('41019010'),
    ('41019020'), ('41019030'), ('41021000'), ('41022100'), ('41022900'), ('41032000'), ('41033000'), ('41039000'), ('41041111'), ('41041112'), ('41041113'), ('41041114'),
    ('41041119'), ('41041121'), ('41041122'), ('41041123'), ('41041124'), ('41041129'), ('41041910'), ('41041920'), ('41041930'), ('41041940'), ('41041990'), ('41044110'),
    ('41044120'), ('41044130'), ('41044190'), ('41044910'), ('41044920'), ('41044990'), ('41051010'), ('41051021'), ('41051029'), ('41051090'), ('41053000'), ('41062110'),
    ('41062121'), ('41062129'), ('41062190'), ('41062200'), ('41063110'), ('41063190'), ('41063200'), ('41064000'), ('41069100'), ('41069200'), ('41071110'), ('41071120'),
    ('41071190'), ('41071210'), ('41071220'), ('41071290'), ('41071910'), ('41071920'), ('41071990'), ('41079110'), ('41079190'), ('41079210'), ('41079290'), ('41079910'),
    ('41079990'), ('41120000'), ('41131010'), ('41131090'), ('41132000'), ('41133000'), ('41139000'), ('41141000'), ('41142010'), ('41142020'), ('41151000'), ('41152000'),
    ('42010010'), ('42010090'), ('42021100'), ('42021210'), ('42021220'), ('42021900'), ('42022100'), ('42022210'), ('42022220'), ('42022900'), ('42023100'), ('42023200'),
    ('42023900'), ('42029100'), ('42029200'), ('42029900'), ('42031000'), ('42032100'), ('42032900'), ('42033000'), ('42034000'), ('42050000'), ('42060000'), ('43011000'),
    ('43013000'), ('43016000'), ('43018000'), ('43019000'), ('43021100'), ('43021910'), ('43021990'), ('43022000'), ('43023000'), ('43031000'), ('43039000'), ('43040000'),
    ('44011100'), ('44011200'), ('44012100'), ('44012200'), ('44013100'), ('44013200'), ('44013900'), ('44014100'), ('44014900'), ('44021000'), ('44022000'), ('44029000'),
    ('44031100'), ('44031200'), ('44032100'), ('44032200'), ('44032300'), ('44032400'), ('44032500'), ('44032600'), ('44034100'), ('44034200'), ('44034900'), ('44039100'),
    ('44039300'), ('44039400'), ('44039500'), ('44039600'), ('44039700'), ('44039800'), ('44039900'), ('44041000'), ('44042000'), ('44050000'), ('44061100'), ('44061200'),
    ('44069100'), ('44069200'), ('44071100'), ('44071200'), ('44071300'), ('44071400'), ('44071900'), ('44072100'), ('44072200'), ('44072300'), ('44072500'), ('44072600'),
    ('44072700'), ('44072800'), ('44072910'), ('44072920'), ('44072930'), ('44072940'), ('44072950'), ('44072960'), ('44072970'), ('44072990'), ('44079100'), ('44079200'),
    ('44079300'), ('44079400'), ('44079500'), ('44079600'), ('44079700'), ('44079920'), ('44079930'), ('44079960'), ('44079970'), ('44079990'), ('44081010'), ('44081091'),
    ('44081099'), ('44083110'), ('44083190'), ('44083910'), ('44083991'), ('44083992'), ('44083999'), ('44089010'), ('44089090'), ('44091000'), ('44092100'), ('44092200'),
    ('44092900'), ('44101110'), ('44101121'), ('44101129'), ('44101190'), ('44101210'), ('44101290'), ('44101911'), ('44101919'), ('44101991'), ('44101992'), ('44101999'),
    ('44109000'), ('44111210'), ('44111290'), ('44111310'), ('44111391'), ('44111399'), ('44111410'), ('44111490'), ('44119210'), ('44119290'), ('44119310'), ('44119390'),
    ('44119410'), ('44119490'), ('44121000'), ('44123100'), ('44123300'), ('44123400'), ('44123900'), ('44124100'), ('44124200'), ('44124900'), ('44125100'), ('44125200'),
    ('44125900'), ('44129100'), ('44129200'), ('44129900'), ('44130000'), ('44141000'), ('44149000'), ('44151000'), ('44152000'), ('44160010'), ('44160090'), ('44170010'),
    ('44170020'), ('44170090'), ('44181100'), ('44181900'), ('44182100'), ('44182900'), ('44183000'), ('44184000'), ('44185000'), ('44187300'), ('44187400'), ('44187500'),
    ('44187900'), ('44188100'), ('44188200'), ('44188300'), ('44188900'), ('44189100'), ('44189200'), ('44189900'), ('44191100'), ('44191200'), ('44191900'), ('44192000'),
    ('44199000'), ('44201100'), ('44201900'), ('44209000'), ('44211000'), ('44212000'), ('44219100'), ('44219900'), ('45011000'), ('45019000'), ('45020000'), ('45031000'),
    ('45039000'), ('45041000'), ('45049000'), ('46012100'), ('46012200'), ('46012900'), ('46019200'), ('46019300'), ('46019400'), ('46019900'), ('46021100'), ('46021200'),
    ('46021900'), ('46029000'), ('47010000'), ('47020000'), ('47031100'), ('47031900'), ('47032110'), ('47032190'), ('47032900'), ('47041100'), ('47041900'), ('47042100'),
    ('47042900'), ('47050000'), ('47061000'), ('47062000'), ('47063000'), ('47069100'), ('47069200'), ('47069300'), ('47071000'), ('47072000'), ('47073000'), ('47079000'),
    ('48010020'), ('48010030'), ('48010090'), ('48021000'), ('48022010'), ('48022090'), ('48024010'), ('48024090'), ('48025410'), ('48025491'), ('48025499'), ('48025510'),
    ('48025591'), ('48025592'), ('48025599'), ('48025610'), ('48025691'), ('48025692'), ('48025693'), ('48025699'), ('48025710'), ('48025791'), ('48025792'), ('48025793'),
    ('48025799'), ('48025810'), ('48025891'), ('48025892'), ('48025899'), ('48026110'), ('48026191'), ('48026192'), ('48026199'), ('48026210'), ('48026291'), ('48026292'),
    ('48026299'), ('48026910'), ('48026991'), ('48026992'), ('48026999'), ('48030010'), ('48030090'), ('48041100'), ('48041900'), ('48042100'), ('48042900'), ('48043110'),
    ('48043190'), ('48043910'), ('48043990'), ('48044100'), ('48044200'), ('48044900'), ('48045100'), ('48045200'), ('48045910'), ('48045990'), ('48051100'), ('48051200'),
    ('48051900'), ('48052400'), ('48052500'), ('48053000'), ('48054010'), ('48054090'), ('48055000'), ('48059100'), ('48059210'), ('48059290'), ('48059300'), ('48061000'),
    ('48062000'), ('48063000'), ('48064000'), ('48070000'), ('48081000'), ('48084000'), ('48089000'), ('48092000'), ('48099000'), ('48101310'), ('48101381'), ('48101382'),
    ('48101389'), ('48101391'), ('48101399'), ('48101410'), ('48101481'), ('48101482'), ('48101489'), ('48101490'), ('48101910'), ('48101981'), ('48101982'), ('48101989'),
    ('48101991'), ('48101999'), ('48102210'), ('48102290'), ('48102910'), ('48102990'), ('48103110'), ('48103190'), ('48103210'), ('48103290'), ('48103910'), ('48103990'),
    ('48109210'), ('48109290'), ('48109910'), ('48109990'), ('48111010'), ('48111090'), ('48114110'), ('48114190'), ('48114910'), ('48114990'), ('48115110'), ('48115121'),
    ('48115122'), ('48115123'), ('48115128'), ('48115129'), ('48115130'), ('48115910'), ('48115921'), ('48115922'), ('48115923'), ('48115929'), ('48115930'), ('48116010'),
    ('48116090'), ('48119011'), ('48119019'), ('48119020'), ('48119090'), ('48120000'), ('48131000'), ('48132000'), ('48139000'), ('48142000'), ('48149000'), ('48162000'),
    ('48169010'), ('48169090'), ('48171000'), ('48172000'), ('48173000'), ('48181000'), ('48182000'), ('48183000'), ('48185000'), ('48189010'), ('48189090'), ('48191000'),
    ('48192000'), ('48193000'), ('48194000'), ('48195000'), ('48196000'), ('48201000'), ('48202000'), ('48203000'), ('48204000'), ('48205000'), ('48209000'), ('48211000'),
    ('48219000'), ('48221000'), ('48229000'), ('48232010'), ('48232091'), ('48232099'), ('48234000'), ('48236100'), ('48236900'), ('48237000'), ('48239010'), ('48239020'),
    ('48239091'), ('48239099'), ('49011000'), ('49019100'), ('49019900'), ('49021000'), ('49029000'), ('49030000'), ('49040000'), ('49052000'), ('49059000'), ('49060000'),
    ('49070010'), ('49070020'), ('49070030'), ('49070090'), ('49081000'), ('49089000'), ('49090000'), ('49100000'), ('49111010'), ('49111090'), ('49119100'), ('49119900'),
    ('50010000'), ('50020000'), ('50030010'), ('50030090'), ('50040000'), ('50050000'), ('50060000'), ('50071010'), ('50071090'), ('50072010'), ('50072090'), ('50079000'),
    ('51011110'), ('51011190'), ('51011900'), ('51012100'), ('51012900'), ('51013000'), ('51021100'), ('51021900'), ('51022000'), ('51031000'), ('51032000'), ('51033000'),
    ('51040000'), ('51051000'), ('51052100'), ('51052910'), ('51052991'), ('51052999'), ('51053100'), ('51053900'), ('51054000'), ('51061000'), ('51062000'), ('51071011'),
    ('51071019'), ('51071090'), ('51072000'), ('51081000'), ('51082000'), ('51091000'), ('51099000'), ('51100000'), ('51111110'), ('51111120'), ('51111900'), ('51112000'),
    ('51113010'), ('51113090'), ('51119000'), ('51121100'), ('51121910'), ('51121920'), ('51122010'), ('51122020'), ('51123010'), ('51123020'), ('51129000'), ('51130011'),
    ('51130012'), ('51130013'), ('51130020'), ('52010010'), ('52010020'), ('52010090'), ('52021000'), ('52029100'), ('52029900'), ('52030000'), ('52041111'), ('52041112'),
    ('52041120'), ('52041131'), ('52041132'), ('52041140'), ('52041911'), ('52041912'), ('52041920'), ('52041931'), ('52041932'), ('52041940'), ('52042000'), ('52051100'),
    ('52051200'), ('52051310'), ('52051390'), ('52051400'), ('52051500'), ('52052100'), ('52052200'), ('52052310'), ('52052390'), ('52052400'), ('52052600'), ('52052700'),
    ('52052800'), ('52053100'), ('52053200'), ('52053300'), ('52053400'), ('52053500'), ('52054100'), ('52054200'), ('52054300'), ('52054400'), ('52054600'), ('52054700'),
    ('52054800'), ('52061100'), ('52061200'), ('52061300'), ('52061400'), ('52061500'), ('52062100'), ('52062200'), ('52062300'), ('52062400'), ('52062500'), ('52063100'),
    ('52063200'), ('52063300'), ('52063400'), ('52063500'), ('52064100'), ('52064200'), ('52064300'), ('52064400'), ('52064500'), ('52071000'), ('52079000'), ('52081100'),
    ('52081200'), ('52081300'), ('52081900'), ('52082100'), ('52082200'), ('52082300'), ('52082900'), ('52083100'), ('52083200'), ('52083300'), ('52083900'), ('52084100'),
    ('52084200'), ('52084300'), ('52084900'), ('52085100'), ('52085200'), ('52085910'), ('52085990'), ('52091100'), ('52091200'), ('52091900'), ('52092100'), ('52092200'),
    ('52092900'), ('52093100'), ('52093200'), ('52093900'), ('52094100'), ('52094210'), ('52094290'), ('52094300'), ('52094900'), ('52095100'), ('52095200'), ('52095900'),
    ('52101100'), ('52101910'), ('52101990'), ('52102100'), ('52102910'), ('52102990'), ('52103100'), ('52103200'), ('52103900'), ('52104100'), ('52104910'), ('52104990'),
    ('52105100'), ('52105910'), ('52105990'), ('52111100'), ('52111200'), ('52111900'), ('52112010'), ('52112020'), ('52112090'), ('52113100'), ('52113200'), ('52113900'),
    ('52114100'), ('52114210'), ('52114290'), ('52114300'), ('52114900'), ('52115100'), ('52115200'), ('52115900'), ('52121100'), ('52121200'), ('52121300'), ('52121400'),
    ('52121500'), ('52122100'), ('52122200'), ('52122300'), ('52122400'), ('52122500'), ('53011000'), ('53012110'), ('53012120'), ('53012910'), ('53012990'), ('53013000'),
    ('53021000'), ('53029000'), ('53031010'), ('53031090'), ('53039010'), ('53039090'), ('53050010'), ('53050090'), ('53061000'), ('53062000'), ('53071010'), ('53071090'),
    ('53072010'), ('53072090'), ('53081000'), ('53082000'), ('53089000'), ('53091100'), ('53091900'), ('53092100'), ('53092900'), ('53101010'), ('53101090'), ('53109000'),
    ('53110000'), ('54011011'), ('54011012'), ('54011090'), ('54012011'), ('54012012'), ('54012090'), ('54021100'), ('54021910'), ('54021990'), ('54022010'), ('54022090'),
    ('54023111'), ('54023119'), ('54023190'), ('54023211'), ('54023219'), ('54023290'), ('54023310'), ('54023320'), ('54023390'), ('54023400'), ('54023900'), ('54024400'),
    ('54024510'), ('54024520'), ('54024590'), ('54024600'), ('54024710'), ('54024720'), ('54024790'), ('54024800'), ('54024910'), ('54024990'), ('54025110'), ('54025190'),
    ('54025200'), ('54025300'), ('54025900'), ('54026110'), ('54026190'), ('54026200'), ('54026300'), ('54026900'), ('54031000'), ('54033110'), ('54033190'), ('54033200'),
    ('54033300'), ('54033900'), ('54034100'), ('54034200'), ('54034900'), ('54041100'), ('54041200'), ('54041911'), ('54041919'), ('54041990'), ('54049000'), ('54050000'),
    ('54060010'), ('54060020'), ('54071011'), ('54071019'), ('54071021'), ('54071029'), ('54072000'), ('54073000'), ('54074100'), ('54074200'), ('54074300'), ('54074400'),
    ('54075100'), ('54075210'), ('54075220'), ('54075300'), ('54075400'), ('54076100'), ('54076900'), ('54077100'), ('54077200'), ('54077300'), ('54077400'), ('54078100'),
    ('54078200'), ('54078300'), ('54078400'), ('54079100'), ('54079200'), ('54079300'), ('54079400'), ('54081000'), ('54082100'), ('54082200'), ('54082300'), ('54082400'),
    ('54083100'), ('54083200'), ('54083300'), ('54083400'), ('55011100'), ('55011900'), ('55012000'), ('55013000'), ('55014000'), ('55019000'), ('55021000'), ('55029010'),
    ('55029090'), ('55031100'), ('55031910'), ('55031990'), ('55032010'), ('55032090'), ('55033000'), ('55034000'), ('55039010'), ('55039020'), ('55039090'), ('55041000'),
    ('55049010'), ('55049090'), ('55051000'), ('55052000'), ('55061000'), ('55062000'), ('55063000'), ('55064000'), ('55069000'), ('55070000'), ('55081000'), ('55082000'),
    ('55091100'), ('55091210'), ('55091290'), ('55092100'), ('55092200'), ('55093100'), ('55093200'), ('55094100'), ('55094200'), ('55095100'), ('55095200'), ('55095300'),
    ('55095900'), ('55096100'), ('55096200'), ('55096900'), ('55099100'), ('55099200'), ('55099900'), ('55101111'), ('55101112'), ('55101113'), ('55101119'), ('55101190'),
    ('55101211'), ('55101212'), ('55101213'), ('55101219'), ('55101290'), ('55102011'), ('55102012'), ('55102013'), ('55102019'), ('55102090'), ('55103011'), ('55103012'),
    ('55103013'), ('55103019'), ('55103090'), ('55109011'), ('55109012'), ('55109013'), ('55109019'), ('55109090'), ('55111000'), ('55112000'), ('55113000'), ('55121100'),
    ('55121900'), ('55122100'), ('55122900'), ('55129110'), ('55129190'), ('55129910'), ('55129990'), ('55131100'), ('55131200'), ('55131300'), ('55131900'), ('55132100'),
    ('55132310'), ('55132390'), ('55132900'), ('55133100'), ('55133911'), ('55133919'), ('55133990'), ('55134100'), ('55134911'), ('55134919'), ('55134990'), ('55141100'),
    ('55141200'), ('55141910'), ('55141990'), ('55142100'), ('55142200'), ('55142300'), ('55142900'), ('55143011'), ('55143012'), ('55143019'), ('55143090'), ('55144100'),
    ('55144200'), ('55144300'), ('55144900'), ('55151100'), ('55151200'), ('55151300'), ('55151900'), ('55152100'), ('55152200'), ('55152900'), ('55159100'), ('55159910'),
    ('55159990'), ('55161100'), ('55161200'), ('55161300'), ('55161400'), ('55162100'), ('55162200'), ('55162300'), ('55162400'), ('55163100'), ('55163200'), ('55163300'),
    ('55163400'), ('55164100'), ('55164200'), ('55164300'), ('55164400'), ('55169100'), ('55169200'), ('55169300'), ('55169400'), ('56012110'), ('56012190'), ('56012211'),
    ('56012219'), ('56012291'), ('56012299'), ('56012900'), ('56013010'), ('56013090'), ('56021000'), ('56022100'), ('56022900'), ('56029000'), ('56031110'), ('56031120'),
    ('56031130'), ('56031140'), ('56031190'), ('56031210'), ('56031220'), ('56031230'), ('56031240'), ('56031250'), ('56031290'), ('56031310'), ('56031320'), ('56031330'),
    ('56031340'), ('56031350'), ('56031390'), ('56031410'), ('56031420'), ('56031430'), ('56031440'), ('56031490'), ('56039110'), ('56039120'), ('56039130'), ('56039190'),
    ('56039210'), ('56039220'), ('56039230'), ('56039240'), ('56039290'), ('56039310'), ('56039320'), ('56039330'), ('56039340'), ('56039390'), ('56039410'), ('56039420'),
    ('56039430'), ('56039490'), ('56041000'), ('56049010'), ('56049021'), ('56049022'), ('56049090'), ('56050010'), ('56050020'), ('56050090'), ('56060000'), ('56072100'),
    ('56072900'), ('56074100'), ('56074900'), ('56075011'), ('56075019'), ('56075090'), ('56079010'), ('56079020'), ('56079090'), ('56081100'), ('56081900'), ('56089000'),
    ('56090010'), ('56090090'), ('57011011'), ('57011012'), ('57011020'), ('57019000'), ('57021000'), ('57022000'), ('57023100'), ('57023200'), ('57023900'), ('57024100'),
    ('57024200'), ('57024900'), ('57025010'), ('57025020'), ('57025090'), ('57029100'), ('57029200'), ('57029900'), ('57031000'), ('57032100'), ('57032900'), ('57033100'),
    ('57033900'), ('57039000'), ('57041000'), ('57042000'), ('57049000'), ('57050000'), ('58011000'), ('58012100'), ('58012200'), ('58012300'), ('58012600'), ('58012700'),
    ('58013100'), ('58013200'), ('58013300'), ('58013600'), ('58013700'), ('58019000'), ('58021000'), ('58022000'), ('58023000'), ('58030010'), ('58030090'), ('58041010'),
    ('58041090'), ('58042100'), ('58042910'), ('58042990'), ('58043010'), ('58043090'), ('58050010'), ('58050020'), ('58050090'), ('58061000'), ('58062000'), ('58063100'),
    ('58063200'), ('58063900'), ('58064000'), ('58071000'), ('58079000'), ('58081000'), ('58089000'), ('58090000'), ('58101000'), ('58109100'), ('58109200'), ('58109900'),
    ('58110000'), ('59011000'), ('59019000'), ('59021010'), ('59021090'), ('59022000'), ('59029000'), ('59031000'), ('59032000'), ('59039010'), ('59039090'), ('59041000'),
    ('59049000'), ('59050000'), ('59061000'), ('59069100'), ('59069900'), ('59070000'), ('59080000'), ('59090000'), ('59100000'), ('59111000'), ('59112010'), ('59112090'),
    ('59113100'), ('59113200'), ('59114000'), ('59119000'), ('60011010'), ('60011020'), ('60011090'), ('60012100'), ('60012200'), ('60012900'), ('60019100'), ('60019200'),
    ('60019900'), ('60024010'), ('60024020'), ('60024090'), ('60029010'), ('60029020'), ('60029090'), ('60031000'), ('60032000'), ('60033000'), ('60034000'), ('60039000'),
    ('60041011'), ('60041012'), ('60041013'), ('60041014'), ('60041031'), ('60041032'), ('60041033'), ('60041034'), ('60041041'), ('60041042'), ('60041043'), ('60041044'),
    ('60041091'), ('60041092'), ('60041093'), ('60041094'), ('60049010'), ('60049030'), ('60049040'), ('60049090'), ('60052100'), ('60052200'), ('60052300'), ('60052400'),
    ('60053500'), ('60053600'), ('60053700'), ('60053800'), ('60053900'), ('60054100'), ('60054200'), ('60054300'), ('60054400'), ('60059010'), ('60059090'), ('60061000'),
    ('60062100'), ('60062200'), ('60062300'), ('60062400'), ('60063110'), ('60063120'), ('60063130'), ('60063190'), ('60063210'), ('60063220'), ('60063230'), ('60063290'),
    ('60063310'), ('60063320'), ('60063330'), ('60063390'), ('60063410'), ('60063420'), ('60063430'), ('60063490'), ('60064100'), ('60064200'), ('60064300'), ('60064400'),
    ('60069000'), ('61012000'), ('61013000'), ('61019010'), ('61019090'), ('61021000'), ('61022000'), ('61023000'), ('61029000'), ('61031010'), ('61031020'), ('61031090'),
    ('61032200'), ('61032300'), ('61032910'), ('61032990'), ('61033100'), ('61033200'), ('61033300'), ('61033900'), ('61034100'), ('61034200'), ('61034300'), ('61034900'),
    ('61041300'), ('61041910'), ('61041920'), ('61041990'), ('61042200'), ('61042300'), ('61042910'), ('61042990'), ('61043100'), ('61043200'), ('61043300'), ('61043900'),
    ('61044100'), ('61044200'), ('61044300'), ('61044400'), ('61044900'), ('61045100'), ('61045200'), ('61045300'), ('61045900'), ('61046100'), ('61046200'), ('61046300'),
    ('61046900'), ('61051000'), ('61052000'), ('61059000'), ('61061000'), ('61062000'), ('61069000'), ('61071100'), ('61071200'), ('61071900'), ('61072100'), ('61072200'),
    ('61072900'), ('61079100'), ('61079910'), ('61079990'), ('61081100'), ('61081900'), ('61082100'), ('61082200'), ('61082900'), ('61083100'), ('61083200'), ('61083900'),
    ('61089100'), ('61089200'), ('61089900'), ('61091000'), ('61099000'), ('61101100'), ('61101200'), ('61101900'), ('61102000'), ('61103000'), ('61109000'), ('61112000'),
    ('61113000'), ('61119010'), ('61119090'), ('61121100'), ('61121200'), ('61121900'), ('61122000'), ('61123100'), ('61123900'), ('61124100'), ('61124900'), ('61130000'),
    ('61142000'), ('61143000'), ('61149010'), ('61149090'), ('61151011'), ('61151012'), ('61151013'), ('61151014'), ('61151019'), ('61151021'), ('61151022'), ('61151029'),
    ('61151091'), ('61151092'), ('61151093'), ('61151099'), ('61152100'), ('61152200'), ('61152910'), ('61152920'), ('61152990'), ('61153010'), ('61153020'), ('61153090'),
    ('61159400'), ('61159500'), ('61159600'), ('61159900'), ('61161000'), ('61169100'), ('61169200'), ('61169300'), ('61169900'), ('61171000'), ('61178010'), ('61178090'),
    ('61179000'), ('62012000'), ('62013000'), ('62014000'), ('62019000'), ('62022000'), ('62023000'), ('62024000'), ('62029000'), ('62031100'), ('62031200'), ('62031900'),
    ('62032200'), ('62032300'), ('62032910'), ('62032990'), ('62033100'), ('62033200'), ('62033300'), ('62033900'), ('62034100'), ('62034200'), ('62034300'), ('62034900'),
    ('62041100'), ('62041200'), ('62041300'), ('62041900'), ('62042100'), ('62042200'), ('62042300'), ('62042900'), ('62043100'), ('62043200'), ('62043300'), ('62043900'),
    ('62044100'), ('62044200'), ('62044300'), ('62044400'), ('62044900'), ('62045100'), ('62045200'), ('62045300'), ('62045900'), ('62046100'), ('62046200'), ('62046300'),
    ('62046900'), ('62052000'), ('62053000'), ('62059010'), ('62059090'), ('62061000'), ('62062000'), ('62063000'), ('62064000'), ('62069000'), ('62071100'), ('62071900'),
    ('62072100'), ('62072200'), ('62072900'), ('62079100'), ('62079910'), ('62079990'), ('62081100'), ('62081900'), ('62082100'), ('62082200'), ('62082900'), ('62089100'),
    ('62089200'), ('62089900'), ('62092000'), ('62093000'), ('62099010'), ('62099090'), ('62101000'), ('62102000'), ('62103000'), ('62104000'), ('62105000'), ('62111100'),
    ('62111200'), ('62112000'), ('62113200'), ('62113300'), ('62113910'), ('62113990'), ('62114200'), ('62114300'), ('62114900'), ('62121000'), ('62122000'), ('62123000'),
    ('62129000'), ('62132000'), ('62139010'), ('62139090'), ('62141000'), ('62142000'), ('62143000'), ('62144000'), ('62149010'), ('62149090'), ('62151000'), ('62152000'),
    ('62159000'), ('62160000'), ('62171000'), ('62179000'), ('63011000'), ('63012000'), ('63013000'), ('63014000'), ('63019000'), ('63021000'), ('63022100'), ('63022200'),
    ('63022900'), ('63023100'), ('63023200'), ('63023900'), ('63024000'), ('63025100'), ('63025300'), ('63025910'), ('63025990'), ('63026000'), ('63029100'), ('63029300'),
    ('63029910'), ('63029990'), ('63031200'), ('63031910'), ('63031990'), ('63039100'), ('63039200'), ('63039900'), ('63041100'), ('63041910'), ('63041990'), ('63042000'),
    ('63049100'), ('63049200'), ('63049300'), ('63049900'), ('63051000'), ('63052000'), ('63053200'), ('63053310'), ('63053390'), ('63053900'), ('63059000'), ('63061200'),
    ('63061910'), ('63061990'), ('63062200'), ('63062910'), ('63062990'), ('63063010'), ('63063090'), ('63064010'), ('63064090'), ('63069000'), ('63071000'), ('63072000'),
    ('63079010'), ('63079020'), ('63079090'), ('63080000'), ('63090010'), ('63090090'), ('63101000'), ('63109000'), ('64011000'), ('64019200'), ('64019910'), ('64019990'),
    ('64021200'), ('64021900'), ('64022000'), ('64029110'), ('64029190'), ('64029910'), ('64029990'), ('64031200'), ('64031900'), ('64032000'), ('64034000'), ('64035110'),
    ('64035190'), ('64035910'), ('64035990'), ('64039110'), ('64039190'), ('64039910'), ('64039990'), ('64041100'), ('64041900'), ('64042000'), ('64051010'), ('64051020'),
    ('64051090'), ('64052000'), ('64059000'), ('64061000'), ('64062000'), ('64069010'), ('64069020'), ('64069090'), ('65010000'), ('65020010'), ('65020090'), ('65040010'),
    ('65040090'), ('65050011'), ('65050012'), ('65050019'), ('65050021'), ('65050022'), ('65050029'), ('65050031'), ('65050032'), ('65050039'), ('65050090'), ('65061010'),
    ('65061090'), ('65069100'), ('65069900'), ('65070000'), ('66011000'), ('66019110'), ('66019190'), ('66019900'), ('66020000'), ('66032000'), ('66039000'), ('67010000'),
    ('67021000'), ('67029000'), ('67030000'), ('67041100'), ('67041900'), ('67042000'), ('67049000'), ('68010000'), ('68021000'), ('68022100'), ('68022300'), ('68022900'),
    ('68029100'), ('68029200'), ('68029310'), ('68029390'), ('68029910'), ('68029990'), ('68030000'), ('68041000'), ('68042111'), ('68042119'), ('68042190'), ('68042211'),
    ('68042219'), ('68042290'), ('68042300'), ('68043000'), ('68051000'), ('68052000'), ('68053010'), ('68053020'), ('68053090'), ('68061000'), ('68062000'), ('68069010'),
    ('68069090'), ('68071000'), ('68079000'), ('68080000'), ('68091100'), ('68091900'), ('68099000'), ('68101100'), ('68101900'), ('68109100'), ('68109900'), ('68114000'),
    ('68118100'), ('68118200'), ('68118900'), ('68128000'), ('68129100'), ('68129910'), ('68129920'), ('68129930'), ('68129990'), ('68132000'), ('68138110'), ('68138190'),
    ('68138910'), ('68138990'), ('68141000'), ('68149000'), ('68151100'), ('68151200'), ('68151300'), ('68151900'), ('68152000'), ('68159110'), ('68159190'), ('68159911'),
    ('68159912'), ('68159913'), ('68159914'), ('68159919'), ('68159990'), ('69010000'), ('69021011'), ('69021018'), ('69021019'), ('69021090'), ('69022010'), ('69022091'),
    ('69022092'), ('69022093'), ('69022099'), ('69029010'), ('69029020'), ('69029030'), ('69029040'), ('69029090'), ('69031011'), ('69031012'), ('69031019'), ('69031020'),
    ('69031030'), ('69031040'), ('69031090'), ('69032010'), ('69032020'), ('69032030'), ('69032090'), ('69039011'), ('69039012'), ('69039019'), ('69039091'), ('69039092'),
    ('69039099'), ('69041000'), ('69049000'), ('69051000'), ('69059000'), ('69060000'), ('69072100'), ('69072200'), ('69072300'), ('69073000'), ('69074000'), ('69091100'),
    ('69091210'), ('69091220'), ('69091230'), ('69091290'), ('69091910'), ('69091920'), ('69091930'), ('69091990'), ('69099000'), ('69101000'), ('69109000'), ('69111010'),
    ('69111090'), ('69119000'), ('69120000'), ('69131000'), ('69139000'), ('69141000'), ('69149000'), ('70010000'), ('70021000'), ('70022000'), ('70023100'), ('70023200'),
    ('70023900'), ('70031200'), ('70031900'), ('70032000'), ('70033000'), ('70042000'), ('70049000'), ('70051000'), ('70052100'), ('70052900'), ('70053000'), ('70060000'),
    ('70071100'), ('70071900'), ('70072100'), ('70072900'), ('70080000'), ('70091000'), ('70099100'), ('70099200'), ('70101000'), ('70102000'), ('70109011'), ('70109012'),
    ('70109021'), ('70109022'), ('70109090'), ('70111010'), ('70111021'), ('70111029'), ('70111090'), ('70112000'), ('70119000'), ('70131000'), ('70132200'), ('70132800'),
    ('70133300'), ('70133700'), ('70134100'), ('70134210'), ('70134290'), ('70134900'), ('70139110'), ('70139190'), ('70139900'), ('70140000'), ('70151010'), ('70151091'),
    ('70151092'), ('70159010'), ('70159020'), ('70159030'), ('70159090'), ('70161000'), ('70169000'), ('70171000'), ('70172000'), ('70179000'), ('70181010'), ('70181020'),
    ('70181090'), ('70182000'), ('70189000'), ('70191100'), ('70191210'), ('70191290'), ('70191300'), ('70191400'), ('70191500'), ('70191900'), ('70196100'), ('70196200'),
    ('70196300'), ('70196400'), ('70196500'), ('70196600'), ('70196900'), ('70197100'), ('70197200'), ('70197310'), ('70197390'), ('70198000'), ('70199000'), ('70200010'),
    ('70200090'), ('71011000'), ('71012100'), ('71012200'), ('71021000'), ('71022100'), ('71022900'), ('71023100'), ('71023900'), ('71031000'), ('71039100'), ('71039900'),
    ('71041000'), ('71042100'), ('71042900'), ('71049100'), ('71049900'), ('71051000'), ('71059000'), ('71061000'), ('71069100'), ('71069210'), ('71069220'), ('71069290'),
    ('71070000'), ('71081100'), ('71081210'), ('71081290'), ('71081310'), ('71081390'), ('71082000'), ('71090000'), ('71101100'), ('71101910'), ('71101990'), ('71102100'),
    ('71102900'), ('71103100'), ('71103900'), ('71104100'), ('71104900'), ('71110000'), ('71123010'), ('71123020'), ('71123090'), ('71129100'), ('71129200'), ('71129900'),
    ('71131100'), ('71131900'), ('71132000'), ('71141100'), ('71141900'), ('71142000'), ('71151000'), ('71159000'), ('71161000'), ('71162010'), ('71162020'), ('71162090'),
    ('71171100'), ('71171900'), ('71179000'), ('71181010'), ('71181090'), ('71189000'), ('72011000'), ('72012000'), ('72015000'), ('72021100'), ('72021900'), ('72022100'),
    ('72022900'), ('72023000'), ('72024100'), ('72024900'), ('72025000'), ('72026000'), ('72027000'), ('72028000'), ('72029100'), ('72029200'), ('72029300'), ('72029910'),
    ('72029990'), ('72031000'), ('72039000'), ('72041000'), ('72042100'), ('72042900'), ('72043000'), ('72044100'), ('72044900'), ('72045000'), ('72051000'), ('72052100'),
    ('72052910'), ('72052920'), ('72052990'), ('72061000'), ('72069000'), ('72071110'), ('72071190'), ('72071200'), ('72071900'), ('72072000'), ('72081000'), ('72082500'),
    ('72082610'), ('72082690'), ('72082710'), ('72082790'), ('72083610'), ('72083690'), ('72083700'), ('72083810'), ('72083890'), ('72083910'), ('72083990'), ('72084000'),
    ('72085100'), ('72085200'), ('72085300'), ('72085400'), ('72089000'), ('72091500'), ('72091600'), ('72091700'), ('72091800'), ('72092500'), ('72092600'), ('72092700'),
    ('72092800'), ('72099000'), ('72101100'), ('72101200'), ('72102000'), ('72103010'), ('72103090'), ('72104110'), ('72104190'), ('72104910'), ('72104990'), ('72105000'),
    ('72106100'), ('72106911'), ('72106919'), ('72106990'), ('72107010'), ('72107020'), ('72109000'), ('72111300'), ('72111400'), ('72111900'), ('72112300'), ('72112910'),
    ('72112920'), ('72119010'), ('72119090'), ('72121000'), ('72122010'), ('72122090'), ('72123000'), ('72124010'), ('72124021'), ('72124029'), ('72125010'), ('72125090'),
    ('72126000'), ('72131000'), ('72132000'), ('72139110'), ('72139190'), ('72139910'), ('72139990'), ('72141010'), ('72141090'), ('72142000'), ('72143000'), ('72149100'),
    ('72149910'), ('72149990'), ('72151000'), ('72155000'), ('72159010'), ('72159090'), ('72161000'), ('72162100'), ('72162200'), ('72163100'), ('72163200'), ('72163300'),
    ('72164010'), ('72164090'), ('72165000'), ('72166110'), ('72166190'), ('72166910'), ('72166990'), ('72169100'), ('72169900'), ('72171011'), ('72171019'), ('72171090'),
    ('72172010'), ('72172090'), ('72173010'), ('72173090'), ('72179000'), ('72181000'), ('72189100'), ('72189900'), ('72191100'), ('72191200'), ('72191300'), ('72191400'),
    ('72192100'), ('72192200'), ('72192300'), ('72192400'), ('72193100'), ('72193200'), ('72193300'), ('72193400'), ('72193500'), ('72199010'), ('72199090'), ('72201100'),
    ('72201210'), ('72201220'), ('72201290'), ('72202010'), ('72202090'), ('72209000'), ('72210000'), ('72221100'), ('72221910'), ('72221990'), ('72222000'), ('72223000'),
    ('72224010'), ('72224090'), ('72230000'), ('72241000'), ('72249000'), ('72251100'), ('72251900'), ('72253000'), ('72254010'), ('72254020'), ('72254090'), ('72255010'),
    ('72255090'), ('72259100'), ('72259200'), ('72259910'), ('72259990'), ('72261100'), ('72261900'), ('72262010'), ('72262090'), ('72269100'), ('72269200'), ('72269900'),
    ('72271000'), ('72272000'), ('72279000'), ('72281010'), ('72281090'), ('72282000'), ('72283000'), ('72284000'), ('72285000'), ('72286000'), ('72287000'), ('72288000'),
    ('72292000'), ('72299000'), ('73011000'), ('73012000'), ('73021010'), ('73021090'), ('73023000'), ('73024000'), ('73029000'), ('73030000'), ('73041100'), ('73041900'),
    ('73042200'), ('73042310'), ('73042390'), ('73042400'), ('73042910'), ('73042931'), ('73042939'), ('73042990'), ('73043110'), ('73043190'), ('73043910'), ('73043920'),
    ('73043990'), ('73044110'), ('73044190'), ('73044900'), ('73045111'), ('73045119'), ('73045190'), ('73045910'), ('73045990'), ('73049011'), ('73049019'), ('73049090'),
    ('73051100'), ('73051200'), ('73051900'), ('73052000'), ('73053100'), ('73053900'), ('73059000'), ('73061100'), ('73061900'), ('73062100'), ('73062900'), ('73063010'),
    ('73063090'), ('73064000'), ('73065000'), ('73066100'), ('73066900'), ('73069010'), ('73069020'), ('73069090'), ('73071100'), ('73071910'), ('73071920'), ('73071990'),
    ('73072100'), ('73072200'), ('73072300'), ('73072900'), ('73079100'), ('73079200'), ('73079300'), ('73079900'), ('73081000'), ('73082000'), ('73083000'), ('73084000'),
    ('73089010'), ('73089090'), ('73090010'), ('73090020'), ('73090090'), ('73101010'), ('73101090'), ('73102110'), ('73102190'), ('73102910'), ('73102920'), ('73102990'),
    ('73110000'), ('73121010'), ('73121090'), ('73129000'), ('73130000'), ('73141200'), ('73141400'), ('73141900'), ('73142000'), ('73143100'), ('73143900'), ('73144100'),
    ('73144200'), ('73144900'), ('73145000'), ('73151110'), ('73151190'), ('73151210'), ('73151290'), ('73151900'), ('73152000'), ('73158100'), ('73158200'), ('73158900'),
    ('73159000'), ('73160000'), ('73170010'), ('73170020'), ('73170030'), ('73170090'), ('73181100'), ('73181200'), ('73181300'), ('73181400'), ('73181500'), ('73181600'),
    ('73181900'), ('73182100'), ('73182200'), ('73182300'), ('73182400'), ('73182900'), ('73194000'), ('73199000'), ('73201000'), ('73202010'), ('73202090'), ('73209000'),
    ('73211100'), ('73211200'), ('73211900'), ('73218100'), ('73218200'), ('73218900'), ('73219000'), ('73221100'), ('73221900'), ('73229010'), ('73229090'), ('73231000'),
    ('73239100'), ('73239200'), ('73239300'), ('73239400'), ('73239900'), ('73241000'), ('73242100'), ('73242900'), ('73249000'), ('73251000'), ('73259100'), ('73259910'),
    ('73259990'), ('73261100'), ('73261900'), ('73262000'), ('73269010'), ('73269020'), ('73269090'), ('74010000'), ('74020000'), ('74031100'), ('74031200'), ('74031300'),
    ('74031900'), ('74032100'), ('74032200'), ('74032900'), ('74040000'), ('74050000'), ('74061010'), ('74061020'), ('74061090'), ('74062000'), ('74071010'), ('74071021'),
    ('74071029'), ('74072110'), ('74072120'), ('74072910'), ('74072921'), ('74072929'), ('74081100'), ('74081900'), ('74082100'), ('74082200'), ('74082912'), ('74082913'),
    ('74082919'), ('74082990'), ('74091100'), ('74091900'), ('74092100'), ('74092900'), ('74093111'), ('74093119'), ('74093190'), ('74093900'), ('74094011'), ('74094019'),
    ('74094090'), ('74099000'), ('74101112'), ('74101113'), ('74101119'), ('74101190'), ('74101200'), ('74102110'), ('74102120'), ('74102130'), ('74102190'), ('74102200'),
    ('74111010'), ('74111090'), ('74112110'), ('74112190'), ('74112210'), ('74112290'), ('74112910'), ('74112990'), ('74121000'), ('74122000'), ('74130000'), ('74151000'),
    ('74152100'), ('74152900'), ('74153300'), ('74153900'), ('74181000'), ('74182000'), ('74192000'), ('74198010'), ('74198020'), ('74198030'), ('74198040'), ('74198090'),
    ('75011000'), ('75012000'), ('75021010'), ('75021090'), ('75022000'), ('75030000'), ('75040010'), ('75040090'), ('75051110'), ('75051121'), ('75051129'), ('75051210'),
    ('75051221'), ('75051229'), ('75052100'), ('75052210'), ('75052290'), ('75061000'), ('75062000'), ('75071100'), ('75071200'), ('75072000'), ('75081000'), ('75089010'),
    ('75089090'), ('76011000'), ('76012000'), ('76020000'), ('76031000'), ('76032000'), ('76041010'), ('76041021'), ('76041029'), ('76042100'), ('76042911'), ('76042919'),
    ('76042920'), ('76051110'), ('76051190'), ('76051910'), ('76051990'), ('76052110'), ('76052190'), ('76052910'), ('76052990'), ('76061110'), ('76061190'), ('76061210'),
    ('76061220'), ('76061230'), ('76061290'), ('76069100'), ('76069200'), ('76071110'), ('76071120'), ('76071190'), ('76071910'), ('76071990'), ('76072000'), ('76081000'),
    ('76082010'), ('76082090'), ('76090000'), ('76101000'), ('76109000'), ('76110000'), ('76121000'), ('76129011'), ('76129012'), ('76129019'), ('76129020'), ('76129090'),
    ('76130000'), ('76141010'), ('76141090'), ('76149010'), ('76149090'), ('76151000'), ('76152000'), ('76161000'), ('76169100'), ('76169900'), ('78011011'), ('78011019'),
    ('78011090'), ('78019100'), ('78019900'), ('78020000'), ('78041100'), ('78041900'), ('78042000'), ('78060010'), ('78060020'), ('78060090'), ('79011111'), ('79011119'),
    ('79011191'), ('79011199'), ('79011210'), ('79011290'), ('79012010'), ('79012090'), ('79020000'), ('79031000'), ('79039000'), ('79040000'), ('79050000'), ('79070010'),
    ('79070090'), ('80011000'), ('80012000'), ('80020000'), ('80030000'), ('80070010'), ('80070020'), ('80070030'), ('80070090'), ('81011000'), ('81019400'), ('81019600'),
    ('81019700'), ('81019910'), ('81019990'), ('81021000'), ('81029400'), ('81029500'), ('81029600'), ('81029700'), ('81029900'), ('81032000'), ('81033000'), ('81039100'),
    ('81039900'), ('81041100'), ('81041900'), ('81042000'), ('81043000'), ('81049000'), ('81052010'), ('81052021'), ('81052029'), ('81052090'), ('81053000'), ('81059010'),
    ('81059090'), ('81061000'), ('81069000'), ('81082000'), ('81083000'), ('81089000'), ('81092100'), ('81092900'), ('81093100'), ('81093900'), ('81099100'), ('81099900'),
    ('81101010'), ('81101020'), ('81102000'), ('81109000'), ('81110010'), ('81110020'), ('81110090'), ('81121200'), ('81121300'), ('81121900'), ('81122110'), ('81122120'),
    ('81122200'), ('81122900'), ('81123100'), ('81123900'), ('81124100'), ('81124900'), ('81125100'), ('81125200'), ('81125900'), ('81126100'), ('81126900'), ('81129200'),
    ('81129900'), ('81130010'), ('81130090'), ('82011000'), ('82013000'), ('82014000'), ('82015000'), ('82016000'), ('82019000'), ('82021000'), ('82022000'), ('82023100'),
    ('82023900'), ('82024000'), ('82029100'), ('82029910'), ('82029990'), ('82031010'), ('82031090'), ('82032010'), ('82032090'), ('82033000'), ('82034000'), ('82041100'),
    ('82041200'), ('82042000'), ('82051000'), ('82052000'), ('82053000'), ('82054000'), ('82055100'), ('82055900'), ('82056000'), ('82057000'), ('82059000'), ('82060000'),
    ('82071300'), ('82071910'), ('82071990'), ('82072000'), ('82073000'), ('82074010'), ('82074020'), ('82075011'), ('82075019'), ('82075090'), ('82076000'), ('82077010'),
    ('82077020'), ('82077090'), ('82078000'), ('82079000'), ('82081000'), ('82082000'), ('82083000'), ('82084000'), ('82089000'), ('82090011'), ('82090019'), ('82090090'),
    ('82100010'), ('82100090'), ('82111000'), ('82119100'), ('82119210'), ('82119220'), ('82119290'), ('82119310'), ('82119320'), ('82119390'), ('82119400'), ('82119500'),
    ('82121010'), ('82121020'), ('82122010'), ('82122020'), ('82129000'), ('82130000'), ('82141000'), ('82142000'), ('82149010'), ('82149090'), ('82151000'), ('82152000'),
    ('82159100'), ('82159910'), ('82159990'), ('83011000'), ('83012000'), ('83013000'), ('83014000'), ('83015000'), ('83016000'), ('83017000'), ('83021000'), ('83022000'),
    ('83023000'), ('83024100'), ('83024200'), ('83024900'), ('83025000'), ('83026000'), ('83030000'), ('83040000'), ('83051000'), ('83052000'), ('83059000'), ('83061000'),
    ('83062100'), ('83062900'), ('83063000'), ('83071010'), ('83071090'), ('83079000'), ('83081000'), ('83082000'), ('83089010'), ('83089020'), ('83089090'), ('83091000'),
    ('83099000'), ('83100000'), ('83111000'), ('83112000'), ('83113000'), ('83119000'), ('84011000'), ('84012000'), ('84013000'), ('84014000'), ('84021100'), ('84021200'),
    ('84021900'), ('84022000'), ('84029000'), ('84031010'), ('84031090'), ('84039000'), ('84041010'), ('84041020'), ('84042000'), ('84049010'), ('84049090'), ('84051000'),
    ('84059000'), ('84061000'), ('84068100'), ('84068200'), ('84069011'), ('84069019'), ('84069021'), ('84069029'), ('84069090'), ('84071000'), ('84072110'), ('84072190'),
    ('84072910'), ('84072990'), ('84073110'), ('84073190'), ('84073200'), ('84073310'), ('84073390'), ('84073410'), ('84073490'), ('84079000'), ('84081010'), ('84081090'),
    ('84082010'), ('84082020'), ('84082030'), ('84082090'), ('84089010'), ('84089090'), ('84091000'), ('84099111'), ('84099112'), ('84099113'), ('84099114'), ('84099115'),
    ('84099116'), ('84099117'), ('84099118'), ('84099120'), ('84099130'), ('84099140'), ('84099190'), ('84099912'), ('84099914'), ('84099915'), ('84099917'), ('84099921'),
    ('84099929'), ('84099930'), ('84099941'), ('84099949'), ('84099951'), ('84099959'), ('84099961'), ('84099969'), ('84099971'), ('84099979'), ('84099991'), ('84099999'),
    ('84101100'), ('84101200'), ('84101300'), ('84109000'), ('84111100'), ('84111200'), ('84112100'), ('84112200'), ('84118100'), ('84118200'), ('84119100'), ('84119900'),
    ('84121000'), ('84122110'), ('84122190'), ('84122900'), ('84123110'), ('84123190'), ('84123900'), ('84128000'), ('84129010'), ('84129080'), ('84129090'), ('84131100'),
    ('84131900'), ('84132000'), ('84133010'), ('84133020'), ('84133030'), ('84133090'), ('84134000'), ('84135010'), ('84135090'), ('84136011'), ('84136019'), ('84136090'),
    ('84137010'), ('84137080'), ('84137090'), ('84138100'), ('84138200'), ('84139110'), ('84139190'), ('84139200'), ('84141000'), ('84142000'), ('84143011'), ('84143019'),
    ('84143091'), ('84143099'), ('84144010'), ('84144020'), ('84144090'), ('84145110'), ('84145120'), ('84145190'), ('84145910'), ('84145990'), ('84146000'), ('84147000'),
    ('84148011'), ('84148012'), ('84148013'), ('84148019'), ('84148021'), ('84148022'), ('84148029'), ('84148031'), ('84148032'), ('84148033'), ('84148038'), ('84148039'),
    ('84148090'), ('84149010'), ('84149020'), ('84149031'), ('84149032'), ('84149033'), ('84149034'), ('84149039'), ('84149040'), ('84151011'), ('84151019'), ('84151090'),
    ('84152010'), ('84152090'), ('84158110'), ('84158190'), ('84158210'), ('84158290'), ('84158300'), ('84159010'), ('84159020'), ('84159090'), ('84161000'), ('84162010'),
    ('84162090'), ('84163000'), ('84169000'), ('84171010'), ('84171020'), ('84171090'), ('84172000'), ('84178010'), ('84178020'), ('84178090'), ('84179000'), ('84181000'),
    ('84182100'), ('84182900'), ('84183000'), ('84184000'), ('84185010'), ('84185090'), ('84186100'), ('84186910'), ('84186920'), ('84186931'), ('84186932'), ('84186940'),
    ('84186991'), ('84186999'), ('84189100'), ('84189900'), ('84191100'), ('84191200'), ('84191900'), ('84192000'), ('84193300'), ('84193400'), ('84193500'), ('84193900'),
    ('84194010'), ('84194020'), ('84194090'), ('84195010'), ('84195021'), ('84195022'), ('84195029'), ('84195090'), ('84196000'), ('84198110'), ('84198190'), ('84198911'),
    ('84198919'), ('84198920'), ('84198930'), ('84198940'), ('84198991'), ('84198999'), ('84199010'), ('84199020'), ('84199031'), ('84199039'), ('84199040'), ('84199090'),
    ('84201010'), ('84201090'), ('84209100'), ('84209900'), ('84211110'), ('84211190'), ('84211210'), ('84211290'), ('84211910'), ('84211990'), ('84212100'), ('84212200'),
    ('84212300'), ('84212911'), ('84212919'), ('84212920'), ('84212930'), ('84212990'), ('84213100'), ('84213200'), ('84213910'), ('84213930'), ('84213990'), ('84219110'),
    ('84219191'), ('84219199'), ('84219910'), ('84219920'), ('84219991'), ('84219999'), ('84221100'), ('84221900'), ('84222000'), ('84223010'), ('84223021'), ('84223022'),
    ('84223023'), ('84223029'), ('84223030'), ('84224010'), ('84224020'), ('84224030'), ('84224090'), ('84229010'), ('84229090'), ('84231000'), ('84232000'), ('84233011'),
    ('84233019'), ('84233090'), ('84238110'), ('84238190'), ('84238200'), ('84238900'), ('84239010'), ('84239021'), ('84239029'), ('84241000'), ('84242000'), ('84243010'),
    ('84243020'), ('84243030'), ('84243090'), ('84244100'), ('84244900'), ('84248221'), ('84248229'), ('84248290'), ('84248910'), ('84248920'), ('84248990'), ('84249010'),
    ('84249090'), ('84251100'), ('84251910'), ('84251990'), ('84253110'), ('84253190'), ('84253910'), ('84253990'), ('84254100'), ('84254200'), ('84254910'), ('84254990'),
    ('84261100'), ('84261200'), ('84261900'), ('84262000'), ('84263000'), ('84264110'), ('84264190'), ('84264910'), ('84264990'), ('84269100'), ('84269900'), ('84271011'),
    ('84271019'), ('84271090'), ('84272010'), ('84272090'), ('84279000'), ('84281000'), ('84282010'), ('84282090'), ('84283100'), ('84283200'), ('84283300'), ('84283910'),
    ('84283920'), ('84283930'), ('84283990'), ('84284000'), ('84286000'), ('84287000'), ('84289010'), ('84289020'), ('84289030'), ('84289090'), ('84291110'), ('84291190'),
    ('84291910'), ('84291990'), ('84292010'), ('84292090'), ('84293000'), ('84294000'), ('84295111'), ('84295119'), ('84295121'), ('84295129'), ('84295191'), ('84295192'),
    ('84295199'), ('84295211'), ('84295212'), ('84295219'), ('84295220'), ('84295290'), ('84295900'), ('84301000'), ('84302000'), ('84303110'), ('84303190'), ('84303910'),
    ('84303990'), ('84304110'), ('84304120'), ('84304130'), ('84304190'), ('84304910'), ('84304920'), ('84304990'), ('84305000'), ('84306100'), ('84306911'), ('84306919'),
    ('84306990'), ('84311010'), ('84311090'), ('84312011'), ('84312019'), ('84312090'), ('84313110'), ('84313190'), ('84313900'), ('84314100'), ('84314200'), ('84314310'),
    ('84314390'), ('84314910'), ('84314921'), ('84314922'), ('84314923'), ('84314929'), ('84321000'), ('84322100'), ('84322900'), ('84323110'), ('84323190'), ('84323910'),
    ('84323990'), ('84324100'), ('84324200'), ('84328000'), ('84329000'), ('84331100'), ('84331900'), ('84332010'), ('84332090'), ('84333000'), ('84334000'), ('84335100'),
    ('84335200'), ('84335300'), ('84335911'), ('84335919'), ('84335990'), ('84336010'), ('84336021'), ('84336029'), ('84336090'), ('84339010'), ('84339090'), ('84341000'),
    ('84342010'), ('84342090'), ('84349000'), ('84351000'), ('84359000'), ('84361000'), ('84362100'), ('84362900'), ('84368000'), ('84369100'), ('84369900'), ('84371000'),
    ('84378010'), ('84378090'), ('84379000'), ('84381000'), ('84382011'), ('84382019'), ('84382090'), ('84383000'), ('84384000'), ('84385000'), ('84386000'), ('84388010'),
    ('84388020'), ('84388090'), ('84389000'), ('84391010'), ('84391020'), ('84391030'), ('84391090'), ('84392000'), ('84393010'), ('84393020'), ('84393030'), ('84393090'),
    ('84399100'), ('84399910'), ('84399990'), ('84401011'), ('84401019'), ('84401020'), ('84401090'), ('84409000'), ('84411010'), ('84411090'), ('84412000'), ('84413010'),
    ('84413090'), ('84414000'), ('84418000'), ('84419000'), ('84423010'), ('84423020'), ('84423090'), ('84424010'), ('84424020'), ('84424090'), ('84425000'), ('84431110'),
    ('84431190'), ('84431200'), ('84431310'), ('84431321'), ('84431329'), ('84431390'), ('84431400'), ('84431500'), ('84431600'), ('84431710'), ('84431790'), ('84431910'),
    ('84431990'), ('84433111'), ('84433112'), ('84433113'), ('84433114'), ('84433115'), ('84433116'), ('84433119'), ('84433191'), ('84433199'), ('84433221'), ('84433222'),
    ('84433223'), ('84433229'), ('84433231'), ('84433232'), ('84433233'), ('84433234'), ('84433235'), ('84433236'), ('84433237'), ('84433238'), ('84433239'), ('84433240'),
    ('84433251'), ('84433252'), ('84433259'), ('84433291'), ('84433299'), ('84433910'), ('84433921'), ('84433928'), ('84433929'), ('84433930'), ('84433990'), ('84439110'),
    ('84439191'), ('84439192'), ('84439199'), ('84439911'), ('84439912'), ('84439919'), ('84439921'), ('84439922'), ('84439923'), ('84439929'), ('84439931'), ('84439932'),
    ('84439933'), ('84439939'), ('84439941'), ('84439942'), ('84439949'), ('84439950'), ('84439960'), ('84439970'), ('84439980'), ('84439990'), ('84440010'), ('84440020'),
    ('84440090'), ('84451110'), ('84451120'), ('84451190'), ('84451200'), ('84451300'), ('84451910'), ('84451921'), ('84451922'), ('84451923'), ('84451924'), ('84451925'),
    ('84451926'), ('84451927'), ('84451929'), ('84452000'), ('84453010'), ('84453090'), ('84454011'), ('84454012'), ('84454018'), ('84454019'), ('84454021'), ('84454029'),
    ('84454031'), ('84454039'), ('84454040'), ('84454090'), ('84459010'), ('84459020'), ('84459030'), ('84459040'), ('84459090'), ('84461010'), ('84461090'), ('84462100'),
    ('84462900'), ('84463010'), ('84463020'), ('84463030'), ('84463040'), ('84463090'), ('84471100'), ('84471200'), ('84472010'), ('84472021'), ('84472029'), ('84472030'),
    ('84479010'), ('84479020'), ('84479090'), ('84481110'), ('84481120'), ('84481190'), ('84481900'), ('84482010'), ('84482020'), ('84482030'), ('84482090'), ('84483100'),
    ('84483211'), ('84483219'), ('84483220'), ('84483230'), ('84483240'), ('84483250'), ('84483290'), ('84483310'), ('84483390'), ('84483911'), ('84483912'), ('84483917'),
    ('84483919'), ('84483921'), ('84483922'), ('84483923'), ('84483929'), ('84483991'), ('84483992'), ('84483999'), ('84484200'), ('84484910'), ('84484920'), ('84484990'),
    ('84485110'), ('84485190'), ('84485910'), ('84485921'), ('84485922'), ('84485929'), ('84485930'), ('84485940'), ('84485990'), ('84490010'), ('84490020'), ('84490080'),
    ('84490091'), ('84490099'), ('84501100'), ('84501200'), ('84501900'), ('84502010'), ('84502020'), ('84502090'), ('84509010'), ('84509090'), ('84511000'), ('84512100'),
    ('84512910'), ('84512990'), ('84513010'), ('84513091'), ('84513099'), ('84514010'), ('84514021'), ('84514029'), ('84514090'), ('84515010'), ('84515020'), ('84515090'),
    ('84518000'), ('84519010'), ('84519090'), ('84521000'), ('84522110'), ('84522120'), ('84522190'), ('84522910'), ('84522921'), ('84522922'), ('84522923'), ('84522924'),
    ('84522925'), ('84522929'), ('84522990'), ('84523000'), ('84529020'), ('84529081'), ('84529089'), ('84529091'), ('84529092'), ('84529093'), ('84529094'), ('84529099'),
    ('84531010'), ('84531090'), ('84532000'), ('84538000'), ('84539000'), ('84541000'), ('84542010'), ('84542090'), ('84543010'), ('84543020'), ('84543090'), ('84549010'),
    ('84549090'), ('84551000'), ('84552110'), ('84552190'), ('84552210'), ('84552290'), ('84553010'), ('84553020'), ('84553090'), ('84559000'), ('84561111'), ('84561119'),
    ('84561190'), ('84561211'), ('84561219'), ('84561290'), ('84562010'), ('84562090'), ('84563011'), ('84563019'), ('84563090'), ('84564000'), ('84565000'), ('84569000'),
    ('84571000'), ('84572010'), ('84572090'), ('84573010'), ('84573090'), ('84581110'), ('84581191'), ('84581199'), ('84581910'), ('84581990'), ('84589100'), ('84589900'),
    ('84591000'), ('84592110'), ('84592191'), ('84592199'), ('84592900'), ('84593100'), ('84593900'), ('84594100'), ('84594900'), ('84595100'), ('84595900'), ('84596100'),
    ('84596900'), ('84597000'), ('84601200'), ('84601900'), ('84602200'), ('84602300'), ('84602400'), ('84602900'), ('84603100'), ('84603900'), ('84604011'), ('84604019'),
    ('84604091'), ('84604099'), ('84609011'), ('84609012'), ('84609019'), ('84609090'), ('84612010'), ('84612090'), ('84613010'), ('84613090'), ('84614010'), ('84614091'),
    ('84614099'), ('84615010'), ('84615020'), ('84615090'), ('84619010'), ('84619090'), ('84621100'), ('84621900'), ('84622200'), ('84622300'), ('84622400'), ('84622500'),
    ('84622600'), ('84622900'), ('84623200'), ('84623300'), ('84623900'), ('84624200'), ('84624900'), ('84625100'), ('84625900'), ('84626100'), ('84626200'), ('84626300'),
    ('84626900'), ('84629000'), ('84631010'), ('84631090'), ('84632010'), ('84632091'), ('84632099'), ('84633000'), ('84639010'), ('84639090'), ('84641000'), ('84642010'),
    ('84642021'), ('84642029'), ('84642090'), ('84649011'), ('84649019'), ('84649090'), ('84651000'), ('84652000'), ('84659110'), ('84659120'), ('84659190'), ('84659211'),
    ('84659219'), ('84659290'), ('84659310'), ('84659390'), ('84659400'), ('84659511'), ('84659512'), ('84659591'), ('84659592'), ('84659600'), ('84659900'), ('84661000'),
    ('84662010'), ('84662090'), ('84663000'), ('84669100'), ('84669200'), ('84669311'), ('84669319'), ('84669320'), ('84669330'), ('84669340'), ('84669350'), ('84669360'),
    ('84669410'), ('84669420'), ('84669490'), ('84671110'), ('84671190'), ('84671900'), ('84672100'), ('84672200'), ('84672910'), ('84672991'), ('84672992'), ('84672993'),
    ('84672999'), ('84678100'), ('84678900'), ('84679100'), ('84679200'), ('84679900'), ('84681000'), ('84682000'), ('84688010'), ('84688090'), ('84689010'), ('84689020'),
    ('84689090'), ('84701000'), ('84702100'), ('84702900'), ('84703000'), ('84705010'), ('84705090'), ('84709010'), ('84709090'), ('84713011'), ('84713012'), ('84713019'),
    ('84713090'), ('84714100'), ('84714900'), ('84715010'), ('84715020'), ('84715030'), ('84715040'), ('84715090'), ('84716052'), ('84716053'), ('84716054'), ('84716059'),
    ('84716061'), ('84716062'), ('84716080'), ('84716090'), ('84717010'), ('84717020'), ('84717030'), ('84717040'), ('84717090'), ('84718000'), ('84719011'), ('84719012'),
    ('84719013'), ('84719014'), ('84719019'), ('84719090'), ('84721000'), ('84723010'), ('84723020'), ('84723030'), ('84723090'), ('84729010'), ('84729020'), ('84729030'),
    ('84729040'), ('84729051'), ('84729059'), ('84729091'), ('84729099'), ('84732100'), ('84732910'), ('84732920'), ('84732990'), ('84733011'), ('84733019'), ('84733031'),
    ('84733032'), ('84733033'), ('84733034'), ('84733039'), ('84733041'), ('84733042'), ('84733049'), ('84733090'), ('84734010'), ('84734070'), ('84734090'), ('84735010'),
    ('84735040'), ('84735050'), ('84735090'), ('84741000'), ('84742010'), ('84742090'), ('84743100'), ('84743200'), ('84743900'), ('84748010'), ('84748090'), ('84749000'),
    ('84751000'), ('84752100'), ('84752910'), ('84752990'), ('84759000'), ('84762100'), ('84762900'), ('84768100'), ('84768910'), ('84768990'), ('84769000'), ('84771011'),
    ('84771019'), ('84771021'), ('84771029'), ('84771091'), ('84771099'), ('84772010'), ('84772090'), ('84773010'), ('84773090'), ('84774010'), ('84774090'), ('84775100'),
    ('84775911'), ('84775919'), ('84775990'), ('84778010'), ('84778090'), ('84779000'), ('84781010'), ('84781090'), ('84789000'), ('84791010'), ('84791090'), ('84792000'),
    ('84793000'), ('84794000'), ('84795000'), ('84796000'), ('84797100'), ('84797900'), ('84798110'), ('84798190'), ('84798210'), ('84798290'), ('84798300'), ('84798911'),
    ('84798912'), ('84798921'), ('84798922'), ('84798931'), ('84798932'), ('84798940'), ('84798991'), ('84798992'), ('84798999'), ('84799010'), ('84799090'), ('84801000'),
    ('84802000'), ('84803000'), ('84804100'), ('84804910'), ('84804990'), ('84805000'), ('84806000'), ('84807100'), ('84807910'), ('84807990'), ('84811000'), ('84812011'),
    ('84812019'), ('84812090'), ('84813000'), ('84814000'), ('84818011'), ('84818019'), ('84818021'), ('84818029'), ('84818031'), ('84818039'), ('84818091'), ('84818092'),
    ('84818093'), ('84818094'), ('84818095'), ('84818096'), ('84818097'), ('84818099'), ('84819010'), ('84819090'), ('84821010'), ('84821090'), ('84822010'), ('84822090'),
    ('84823000'), ('84824000'), ('84825010'), ('84825090'), ('84828000'), ('84829111'), ('84829119'), ('84829120'), ('84829130'), ('84829190'), ('84829910'), ('84829990'),
    ('84831011'), ('84831019'), ('84831020'), ('84831030'), ('84831040'), ('84831050'), ('84831090'), ('84832000'), ('84833010'), ('84833021'), ('84833029'), ('84833090'),
    ('84834010'), ('84834090'), ('84835010'), ('84835090'), ('84836011'), ('84836019'), ('84836090'), ('84839000'), ('84841000'), ('84842000'), ('84849000'), ('84851000'),
    ('84852000'), ('84853000'), ('84858000'), ('84859000'), ('84861000'), ('84862000'), ('84863000'), ('84864000'), ('84869000'), ('84871000'), ('84879000'), ('85011011'),
    ('85011019'), ('85011021'), ('85011029'), ('85011030'), ('85012000'), ('85013110'), ('85013120'), ('85013210'), ('85013220'), ('85013310'), ('85013320'), ('85013411'),
    ('85013419'), ('85013420'), ('85014011'), ('85014019'), ('85014021'), ('85014029'), ('85015110'), ('85015120'), ('85015190'), ('85015210'), ('85015220'), ('85015290'),
    ('85015310'), ('85015320'), ('85015330'), ('85015390'), ('85016100'), ('85016200'), ('85016300'), ('85016400'), ('85017100'), ('85017210'), ('85017290'), ('85018000'),
    ('85021110'), ('85021190'), ('85021210'), ('85021290'), ('85021311'), ('85021319'), ('85021390'), ('85022011'), ('85022019'), ('85022090'), ('85023100'), ('85023900'),
    ('85024010'), ('85024090'), ('85030010'), ('85030090'), ('85041000'), ('85042100'), ('85042200'), ('85042300'), ('85043111'), ('85043119'), ('85043191'), ('85043192'),
    ('85043193'), ('85043199'), ('85043211'), ('85043219'), ('85043221'), ('85043229'), ('85043300'), ('85043400'), ('85044010'), ('85044021'), ('85044022'), ('85044029'),
    ('85044030'), ('85044040'), ('85044050'), ('85044060'), ('85044090'), ('85045010'), ('85045090'), ('85049010'), ('85049020'), ('85049030'), ('85049040'), ('85049090'),
    ('85051100'), ('85051910'), ('85051990'), ('85052010'), ('85052090'), ('85059011'), ('85059019'), ('85059080'), ('85059090'), ('85061011'), ('85061012'), ('85061019'),
    ('85061020'), ('85061031'), ('85061032'), ('85061039'), ('85063010'), ('85063090'), ('85064010'), ('85064090'), ('85065010'), ('85065090'), ('85066010'), ('85066090'),
    ('85068010'), ('85068090'), ('85069000'), ('85071010'), ('85071090'), ('85072010'), ('85072090'), ('85073011'), ('85073019'), ('85073090'), ('85075010'), ('85075020'),
    ('85075090'), ('85076000'), ('85078000'), ('85079010'), ('85079020'), ('85079090'), ('85081100'), ('85081900'), ('85086000'), ('85087000'), ('85094010'), ('85094020'),
    ('85094030'), ('85094040'), ('85094050'), ('85094090'), ('85098010'), ('85098090'), ('85099000'), ('85101000'), ('85102000'), ('85103000'), ('85109011'), ('85109019'),
    ('85109020'), ('85109090'), ('85111000'), ('85112010'), ('85112090'), ('85113010'), ('85113020'), ('85114000'), ('85115010'), ('85115090'), ('85118010'), ('85118020'),
    ('85118030'), ('85118090'), ('85119000'), ('85121000'), ('85122011'), ('85122019'), ('85122021'), ('85122022'), ('85122023'), ('85122029'), ('85123000'), ('85124010'),
    ('85124020'), ('85129000'), ('85131010'), ('85131090'), ('85139000'), ('85141100'), ('85141900'), ('85142011'), ('85142019'), ('85142020'), ('85143100'), ('85143200'),
    ('85143900'), ('85144000'), ('85149000'), ('85151100'), ('85151900'), ('85152100'), ('85152900'), ('85153110'), ('85153190'), ('85153900'), ('85158010'), ('85158090'),
    ('85159000'), ('85161000'), ('85162100'), ('85162900'), ('85163100'), ('85163200'), ('85163300'), ('85164000'), ('85165000'), ('85166000'), ('85167100'), ('85167200'),
    ('85167910'), ('85167920'), ('85167990'), ('85168010'), ('85168090'), ('85169000'), ('85171100'), ('85171300'), ('85171410'), ('85171431'), ('85171432'), ('85171439'),
    ('85171441'), ('85171449'), ('85171490'), ('85171830'), ('85171890'), ('85176130'), ('85176141'), ('85176142'), ('85176143'), ('85176149'), ('85176191'), ('85176192'),
    ('85176199'), ('85176214'), ('85176215'), ('85176221'), ('85176229'), ('85176234'), ('85176239'), ('85176241'), ('85176249'), ('85176251'), ('85176252'), ('85176253'),
    ('85176254'), ('85176255'), ('85176256'), ('85176259'), ('85176262'), ('85176264'), ('85176265'), ('85176272'), ('85176273'), ('85176277'), ('85176278'), ('85176279'),
    ('85176291'), ('85176294'), ('85176296'), ('85176299'), ('85176900'), ('85177110'), ('85177120'), ('85177190'), ('85177900'), ('85181010'), ('85181090'), ('85182100'),
    ('85182200'), ('85182910'), ('85182990'), ('85183000'), ('85184000'), ('85185000'), ('85189010'), ('85189090'), ('85192000'), ('85193000'), ('85198110'), ('85198120'),
    ('85198190'), ('85198900'), ('85211010'), ('85211081'), ('85211089'), ('85211090'), ('85219000'), ('85221000'), ('85229000'), ('85232110'), ('85232120'), ('85232911'),
    ('85232919'), ('85232990'), ('85234110'), ('85234190'), ('85234910'), ('85234920'), ('85234990'), ('85235110'), ('85235190'), ('85235210'), ('85235290'), ('85235900'),
    ('85238000'), ('85241100'), ('85241200'), ('85241900'), ('85249100'), ('85249200'), ('85249900'), ('85255011'), ('85255019'), ('85255021'), ('85255022'), ('85255023'),
    ('85255024'), ('85255029'), ('85256010'), ('85256020'), ('85256090'), ('85258100'), ('85258200'), ('85258300'), ('85258911'), ('85258912'), ('85258913'), ('85258914'),
    ('85258919'), ('85258921'), ('85258922'), ('85258929'), ('85261000'), ('85269100'), ('85269200'), ('85271200'), ('85271300'), ('85271900'), ('85272100'), ('85272900'),
    ('85279100'), ('85279200'), ('85279910'), ('85279990'), ('85284200'), ('85284930'), ('85284990'), ('85285200'), ('85285900'), ('85286200'), ('85286910'), ('85286990'),
    ('85287111'), ('85287119'), ('85287190'), ('85287200'), ('85287300'), ('85291020'), ('85291090'), ('85299011'), ('85299012'), ('85299019'), ('85299020'), ('85299030'),
    ('85299040'), ('85299050'), ('85299090'), ('85301010'), ('85301090'), ('85308010'), ('85308090'), ('85309000'), ('85311010'), ('85311090'), ('85312000'), ('85318000'),
    ('85319000'), ('85321000'), ('85322111'), ('85322119'), ('85322120'), ('85322190'), ('85322200'), ('85322310'), ('85322390'), ('85322410'), ('85322420'), ('85322490'),
    ('85322510'), ('85322590'), ('85322910'), ('85322990'), ('85323010'), ('85323090'), ('85329000'), ('85331000'), ('85332110'), ('85332120'), ('85332190'), ('85332900'),
    ('85333110'), ('85333190'), ('85333910'), ('85333990'), ('85334011'), ('85334012'), ('85334013'), ('85334019'), ('85334091'), ('85334092'), ('85334099'), ('85339000'),
    ('85340011'), ('85340012'), ('85340013'), ('85340019'), ('85340020'), ('85340031'), ('85340032'), ('85340033'), ('85340039'), ('85340040'), ('85340051'), ('85340059'),
    ('85351000'), ('85352100'), ('85352900'), ('85353013'), ('85353017'), ('85353018'), ('85353019'), ('85353023'), ('85353027'), ('85353028'), ('85353029'), ('85354010'),
    ('85354090'), ('85359010'), ('85359090'), ('85361000'), ('85362000'), ('85363010'), ('85363090'), ('85364100'), ('85364900'), ('85365010'), ('85365020'), ('85365030'),
    ('85365090'), ('85366100'), ('85366910'), ('85366990'), ('85367000'), ('85369010'), ('85369020'), ('85369030'), ('85369040'), ('85369050'), ('85369060'), ('85369090'),
    ('85371011'), ('85371019'), ('85371020'), ('85371030'), ('85371090'), ('85372010'), ('85372090'), ('85381000'), ('85389010'), ('85389020'), ('85389090'), ('85391010'),
    ('85391090'), ('85392110'), ('85392190'), ('85392200'), ('85392910'), ('85392990'), ('85393111'), ('85393119'), ('85393120'), ('85393131'), ('85393132'), ('85393139'),
    ('85393210'), ('85393220'), ('85393230'), ('85393911'), ('85393912'), ('85393913'), ('85393919'), ('85393990'), ('85394110'), ('85394190'), ('85394900'), ('85395100'),
    ('85395200'), ('85399010'), ('85399020'), ('85399090'), ('85401100'), ('85401200'), ('85402011'), ('85402019'), ('85402020'), ('85402090'), ('85404000'), ('85406010'),
    ('85406090'), ('85407100'), ('85407900'), ('85408100'), ('85408910'), ('85408990'), ('85409110'), ('85409120'), ('85409130'), ('85409140'), ('85409190'), ('85409900'),
    ('85411011'), ('85411012'), ('85411019'), ('85411021'), ('85411022'), ('85411029'), ('85411031'), ('85411032'), ('85411039'), ('85411091'), ('85411092'), ('85411099'),
    ('85412110'), ('85412120'), ('85412191'), ('85412199'), ('85412910'), ('85412920'), ('85413011'), ('85413019'), ('85413021'), ('85413029'), ('85414111'), ('85414112'),
    ('85414121'), ('85414122'), ('85414123'), ('85414124'), ('85414210'), ('85414220'), ('85414290'), ('85414300'), ('85414900'), ('85415100'), ('85415900'), ('85416010'),
    ('85416090'), ('85419010'), ('85419020'), ('85419090'), ('85423110'), ('85423120'), ('85423190'), ('85423210'), ('85423221'), ('85423229'), ('85423291'), ('85423299'),
    ('85423311'), ('85423319'), ('85423320'), ('85423390'), ('85423911'), ('85423919'), ('85423920'), ('85423931'), ('85423939'), ('85423991'), ('85423999'), ('85429000'),
    ('85431000'), ('85432000'), ('85433010'), ('85433090'), ('85434000'), ('85437011'), ('85437012'), ('85437013'), ('85437014'), ('85437015'), ('85437019'), ('85437020'),
    ('85437031'), ('85437032'), ('85437033'), ('85437034'), ('85437035'), ('85437036'), ('85437039'), ('85437040'), ('85437050'), ('85437091'), ('85437092'), ('85437099'),
    ('85439010'), ('85439090'), ('85441100'), ('85441911'), ('85441919'), ('85441990'), ('85442000'), ('85443000'), ('85444200'), ('85444900'), ('85446000'), ('85447010'),
    ('85447020'), ('85447030'), ('85447090'), ('85451100'), ('85451910'), ('85451920'), ('85451990'), ('85452000'), ('85459010'), ('85459020'), ('85459030'), ('85459090'),
    ('85461000'), ('85462000'), ('85469000'), ('85471000'), ('85472010'), ('85472090'), ('85479000'), ('85480010'), ('85480090'), ('85491100'), ('85491200'), ('85491300'),
    ('85491400'), ('85491900'), ('85492100'), ('85492900'), ('85493100'), ('85493900'), ('85499100'), ('85499900'), ('86011000'), ('86012000'), ('86021000'), ('86029000'),
    ('86031000'), ('86039000'), ('86040010'), ('86040090'), ('86050010'), ('86050090'), ('86061000'), ('86063000'), ('86069100'), ('86069200'), ('86069900'), ('86071110'),
    ('86071120'), ('86071200'), ('86071911'), ('86071919'), ('86071990'), ('86072100'), ('86072900'), ('86073000'), ('86079100'), ('86079900'), ('86080011'), ('86080012'),
    ('86080090'), ('86090000'), ('87011000'), ('87012100'), ('87012200'), ('87012300'), ('87012400'), ('87012900'), ('87013000'), ('87019100'), ('87019200'), ('87019300'),
    ('87019410'), ('87019490'), ('87019510'), ('87019590'), ('87021000'), ('87022000'), ('87023000'), ('87024010'), ('87024090'), ('87029000'), ('87031000'), ('87032100'),
    ('87032210'), ('87032290'), ('87032310'), ('87032390'), ('87032410'), ('87032490'), ('87033110'), ('87033190'), ('87033210'), ('87033290'), ('87033310'), ('87033390'),
    ('87034000'), ('87035000'), ('87036000'), ('87037000'), ('87038000'), ('87039000'), ('87041010'), ('87041090'), ('87042110'), ('87042120'), ('87042130'), ('87042190'),
    ('87042210'), ('87042220'), ('87042230'), ('87042290'), ('87042310'), ('87042320'), ('87042330'), ('87042340'), ('87042390'), ('87043110'), ('87043120'), ('87043130'),
    ('87043190'), ('87043210'), ('87043220'), ('87043230'), ('87043290'), ('87044100'), ('87044200'), ('87044300'), ('87045100'), ('87045200'), ('87046000'), ('87049000'),
    ('87051020'), ('87051030'), ('87051090'), ('87052000'), ('87053000'), ('87054000'), ('87059010'), ('87059090'), ('87060010'), ('87060020'), ('87060090'), ('87071000'),
    ('87079010'), ('87079090'), ('87081000'), ('87082100'), ('87082200'), ('87082911'), ('87082912'), ('87082913'), ('87082914'), ('87082919'), ('87082991'), ('87082992'),
    ('87082993'), ('87082994'), ('87082995'), ('87082999'), ('87083011'), ('87083019'), ('87083090'), ('87084011'), ('87084019'), ('87084080'), ('87084090'), ('87085011'),
    ('87085012'), ('87085019'), ('87085080'), ('87085091'), ('87085099'), ('87087010'), ('87087090'), ('87088000'), ('87089100'), ('87089200'), ('87089300'), ('87089411'),
    ('87089412'), ('87089413'), ('87089481'), ('87089482'), ('87089483'), ('87089490'), ('87089510'), ('87089521'), ('87089522'), ('87089529'), ('87089910'), ('87089990'),
    ('87091100'), ('87091900'), ('87099000'), ('87100000'), ('87111000'), ('87112010'), ('87112020'), ('87112090'), ('87113000'), ('87114000'), ('87115000'), ('87116000'),
    ('87119000'), ('87120010'), ('87120090'), ('87131000'), ('87139000'), ('87141000'), ('87142000'), ('87149100'), ('87149200'), ('87149311'), ('87149319'), ('87149320'),
    ('87149410'), ('87149490'), ('87149500'), ('87149611'), ('87149612'), ('87149619'), ('87149690'), ('87149910'), ('87149920'), ('87149990'), ('87150000'), ('87161000'),
    ('87162000'), ('87163100'), ('87163900'), ('87164000'), ('87168000'), ('87169010'), ('87169090'), ('88010000'), ('88021100'), ('88021210'), ('88021290'), ('88022010'),
    ('88022021'), ('88022022'), ('88022090'), ('88023010'), ('88023021'), ('88023029'), ('88023031'), ('88023039'), ('88023090'), ('88024010'), ('88024090'), ('88026000'),
    ('88040000'), ('88051000'), ('88052100'), ('88052900'), ('88061000'), ('88062100'), ('88062200'), ('88062300'), ('88062400'), ('88062900'), ('88069100'), ('88069200'),
    ('88069300'), ('88069400'), ('88069900'), ('88071000'), ('88072000'), ('88073000'), ('88079000'), ('89011000'), ('89012000'), ('89013000'), ('89019000'), ('89020010'),
    ('89020090'), ('89031100'), ('89031200'), ('89031900'), ('89032100'), ('89032200'), ('89032300'), ('89033100'), ('89033200'), ('89033300'), ('89039300'), ('89039900'),
    ('89040000'), ('89051000'), ('89052000'), ('89059000'), ('89061000'), ('89069000'), ('89071000'), ('89079000'), ('89080000'), ('90011011'), ('90011019'), ('90011020'),
    ('90012000'), ('90013000'), ('90014000'), ('90015000'), ('90019010'), ('90019090'), ('90021111'), ('90021119'), ('90021120'), ('90021190'), ('90021900'), ('90022010'),
    ('90022090'), ('90029010'), ('90029090'), ('90031100'), ('90031910'), ('90031990'), ('90039010'), ('90039090'), ('90041000'), ('90049010'), ('90049020'), ('90049090'),
    ('90051000'), ('90058000'), ('90059010'), ('90059090'), ('90063000'), ('90064000'), ('90065310'), ('90065320'), ('90065930'), ('90065940'), ('90065951'), ('90065959'),
    ('90066100'), ('90066900'), ('90069110'), ('90069190'), ('90069900'), ('90071000'), ('90072020'), ('90072090'), ('90079100'), ('90079200'), ('90085000'), ('90089000'),
    ('90101010'), ('90101020'), ('90101090'), ('90105010'), ('90105020'), ('90105090'), ('90106000'), ('90109010'), ('90109090'), ('90111000'), ('90112010'), ('90112020'),
    ('90112030'), ('90118010'), ('90118090'), ('90119010'), ('90119090'), ('90121010'), ('90121090'), ('90129010'), ('90129090'), ('90131010'), ('90131090'), ('90132000'),
    ('90138000'), ('90139000'), ('90141000'), ('90142010'), ('90142020'), ('90142030'), ('90142090'), ('90148010'), ('90148090'), ('90149000'), ('90151000'), ('90152010'),
    ('90152090'), ('90153000'), ('90154000'), ('90158010'), ('90158090'), ('90159010'), ('90159090'), ('90160010'), ('90160090'), ('90171010'), ('90171090'), ('90172000'),
    ('90173010'), ('90173020'), ('90173090'), ('90178010'), ('90178090'), ('90179010'), ('90179090'), ('90181100'), ('90181210'), ('90181290'), ('90181300'), ('90181410'),
    ('90181420'), ('90181490'), ('90181910'), ('90181920'), ('90181980'), ('90181990'), ('90182010'), ('90182020'), ('90182090'), ('90183111'), ('90183119'), ('90183190'),
    ('90183211'), ('90183212'), ('90183213'), ('90183219'), ('90183220'), ('90183910'), ('90183921'), ('90183922'), ('90183923'), ('90183925'), ('90183926'), ('90183929'),
    ('90183930'), ('90183991'), ('90183999'), ('90184100'), ('90184911'), ('90184912'), ('90184919'), ('90184920'), ('90184940'), ('90184991'), ('90184999'), ('90185010'),
    ('90185090'), ('90189010'), ('90189021'), ('90189029'), ('90189031'), ('90189039'), ('90189040'), ('90189050'), ('90189061'), ('90189069'), ('90189091'), ('90189093'),
    ('90189094'), ('90189095'), ('90189096'), ('90189097'), ('90189099'), ('90191000'), ('90192010'), ('90192020'), ('90192030'), ('90192040'), ('90192090'), ('90200010'),
    ('90200090'), ('90211010'), ('90211020'), ('90211091'), ('90211099'), ('90212110'), ('90212190'), ('90212900'), ('90213110'), ('90213120'), ('90213190'), ('90213911'),
    ('90213919'), ('90213920'), ('90213930'), ('90213940'), ('90213980'), ('90213991'), ('90213999'), ('90214000'), ('90215000'), ('90219011'), ('90219012'), ('90219013'),
    ('90219019'), ('90219080'), ('90219091'), ('90219092'), ('90219099'), ('90221200'), ('90221311'), ('90221319'), ('90221390'), ('90221411'), ('90221412'), ('90221413'),
    ('90221419'), ('90221490'), ('90221910'), ('90221991'), ('90221999'), ('90222110'), ('90222120'), ('90222190'), ('90222910'), ('90222990'), ('90223000'), ('90229010'),
    ('90229020'), ('90229080'), ('90229091'), ('90229099'), ('90230000'), ('90241010'), ('90241020'), ('90241090'), ('90248011'), ('90248019'), ('90248021'), ('90248029'),
    ('90248090'), ('90249000'), ('90251111'), ('90251119'), ('90251191'), ('90251199'), ('90251910'), ('90251990'), ('90258000'), ('90259010'), ('90259090'), ('90261011'),
    ('90261019'), ('90261021'), ('90261029'), ('90262010'), ('90262090'), ('90268000'), ('90269010'), ('90269020'), ('90269090'), ('90271000'), ('90272011'), ('90272012'),
    ('90272019'), ('90272021'), ('90272029'), ('90273011'), ('90273019'), ('90273020'), ('90275010'), ('90275020'), ('90275030'), ('90275040'), ('90275050'), ('90275090'),
    ('90278100'), ('90278911'), ('90278912'), ('90278913'), ('90278914'), ('90278920'), ('90278991'), ('90278999'), ('90279010'), ('90279091'), ('90279093'), ('90279099'),
    ('90281011'), ('90281019'), ('90281090'), ('90282010'), ('90282020'), ('90283011'), ('90283019'), ('90283021'), ('90283029'), ('90283031'), ('90283039'), ('90283090'),
    ('90289010'), ('90289090'), ('90291010'), ('90291090'), ('90292010'), ('90292020'), ('90299010'), ('90299090'), ('90301010'), ('90301090'), ('90302010'), ('90302021'),
    ('90302022'), ('90302029'), ('90302030'), ('90303100'), ('90303200'), ('90303311'), ('90303319'), ('90303321'), ('90303329'), ('90303390'), ('90303910'), ('90303990'),
    ('90304010'), ('90304020'), ('90304030'), ('90304090'), ('90308210'), ('90308290'), ('90308410'), ('90308420'), ('90308490'), ('90308910'), ('90308920'), ('90308930'),
    ('90308940'), ('90308990'), ('90309010'), ('90309090'), ('90311000'), ('90312010'), ('90312090'), ('90314100'), ('90314910'), ('90314920'), ('90314990'), ('90318011'),
    ('90318012'), ('90318020'), ('90318030'), ('90318040'), ('90318050'), ('90318060'), ('90318091'), ('90318099'), ('90319010'), ('90319090'), ('90321010'), ('90321090'),
    ('90322000'), ('90328100'), ('90328911'), ('90328919'), ('90328921'), ('90328922'), ('90328923'), ('90328924'), ('90328925'), ('90328929'), ('90328930'), ('90328981'),
    ('90328982'), ('90328983'), ('90328984'), ('90328989'), ('90328990'), ('90329010'), ('90329091'), ('90329099'), ('90330000'), ('91011100'), ('91011900'), ('91012100'),
    ('91012900'), ('91019100'), ('91019900'), ('91021110'), ('91021190'), ('91021210'), ('91021220'), ('91021290'), ('91021900'), ('91022100'), ('91022900'), ('91029100'),
    ('91029900'), ('91031000'), ('91039000'), ('91040000'), ('91051100'), ('91051900'), ('91052100'), ('91052900'), ('91059100'), ('91059900'), ('91061000'), ('91069000'),
    ('91070010'), ('91070090'), ('91081110'), ('91081190'), ('91081200'), ('91081900'), ('91082000'), ('91089000'), ('91091000'), ('91099000'), ('91101110'), ('91101190'),
    ('91101200'), ('91101900'), ('91109000'), ('91111000'), ('91112010'), ('91112090'), ('91118000'), ('91119010'), ('91119090'), ('91122000'), ('91129000'), ('91131000'),
    ('91132000'), ('91139000'), ('91143000'), ('91144000'), ('91149000'), ('92011000'), ('92012000'), ('92019000'), ('92021000'), ('92029000'), ('92051000'), ('92059000'),
    ('92060000'), ('92071010'), ('92071090'), ('92079010'), ('92079090'), ('92081000'), ('92089000'), ('92093000'), ('92099100'), ('92099200'), ('92099400'), ('92099900'),
    ('93011000'), ('93012000'), ('93019000'), ('93020000'), ('93031000'), ('93032000'), ('93033000'), ('93039010'), ('93039090'), ('93040010'), ('93040090'), ('93051000'),
    ('93052000'), ('93059100'), ('93059900'), ('93062110'), ('93062120'), ('93062130'), ('93062190'), ('93062900'), ('93063000'), ('93069010'), ('93069020'), ('93069090'),
    ('93070000'), ('94011010'), ('94011090'), ('94012000'), ('94013100'), ('94013900'), ('94014100'), ('94014900'), ('94015200'), ('94015300'), ('94015900'), ('94016100'),
    ('94016900'), ('94017100'), ('94017900'), ('94018000'), ('94019100'), ('94019900'), ('94021000'), ('94029010'), ('94029020'), ('94029090'), ('94031000'), ('94032010'),
    ('94032090'), ('94033000'), ('94034000'), ('94035000'), ('94036000'), ('94037000'), ('94038200'), ('94038300'), ('94038900'), ('94039100'), ('94039900'), ('94041000'),
    ('94042100'), ('94042900'), ('94043000'), ('94044000'), ('94049000'), ('94051110'), ('94051190'), ('94051910'), ('94051990'), ('94052100'), ('94052900'), ('94053100'),
    ('94053900'), ('94054100'), ('94054200'), ('94054900'), ('94055000'), ('94056100'), ('94056900'), ('94059100'), ('94059200'), ('94059900'), ('94061010'), ('94061090'),
    ('94062000'), ('94069010'), ('94069020'), ('94069090'), ('95030010'), ('95030021'), ('95030022'), ('95030029'), ('95030031'), ('95030039'), ('95030040'), ('95030050'),
    ('95030060'), ('95030070'), ('95030080'), ('95030091'), ('95030097'), ('95030098'), ('95030099'), ('95042000'), ('95043000'), ('95044000'), ('95045000'), ('95049010'),
    ('95049090'), ('95051000'), ('95059000'), ('95061100'), ('95061200'), ('95061900'), ('95062100'), ('95062900'), ('95063100'), ('95063200'), ('95063900'), ('95064000'),
    ('95065100'), ('95065900'), ('95066100'), ('95066200'), ('95066900'), ('95067000'), ('95069100'), ('95069900'), ('95071000'), ('95072000'), ('95073000'), ('95079000'),
    ('95081000'), ('95082110'), ('95082120'), ('95082190'), ('95082210'), ('95082290'), ('95082300'), ('95082400'), ('95082500'), ('95082600'), ('95082900'), ('95083000'),
    ('95084000'), ('96011000'), ('96019000'), ('96020010'), ('96020020'), ('96020090'), ('96031000'), ('96032100'), ('96032900'), ('96033000'), ('96034010'), ('96034090'),
    ('96035000'), ('96039000'), ('96040000'), ('96050000'), ('96061000'), ('96062100'), ('96062200'), ('96062900'), ('96063000'), ('96071100'), ('96071900'), ('96072000'),
    ('96081000'), ('96082000'), ('96083000'), ('96084000'), ('96085000'), ('96086000'), ('96089100'), ('96089981'), ('96089989'), ('96089990'), ('96091000'), ('96092000'),
    ('96099000'), ('96100000'), ('96110000'), ('96121000'), ('96122000'), ('96131000'), ('96132000'), ('96138000'), ('96139000'), ('96140000'), ('96151100'), ('96151900'),
    ('96159000'), ('96161000'), ('96162000'), ('96170010'), ('96170020'), ('96180000'), ('96190000'), ('96200000'), ('97012100'), ('97012200'), ('97012900'), ('97019100'),
    ('97019200'), ('97019900'), ('97021000'), ('97029000'), ('97031000'), ('97039000'), ('97040000'), ('97051000'), ('97052100'), ('97052200'), ('97052900'), ('97053100'),
    ('97053900'), ('97061000'), ('97069000')
) AS v(c) WHERE NOT EXISTS (SELECT 1 FROM ncm x WHERE x.codigo = v.c);

-- The ICMS incidences: the goods' origin followed by the CST (three digits, "000"), or, for companies in the Simples
-- Nacional, by the CSOSN (four digits, "0101"), as ModeloFiscalFrame, the CT-e file and the ICMS ST search read them;
-- icms_st marks those whose ICMS ST is calculated (the fiscal model then asks for its base modality).
INSERT INTO incidencia_icms (codigo, descricao, icms_st) SELECT v.c, v.d, v.st FROM (VALUES
    ('000', '000 - Tributada integralmente (Nacional)', 0), ('010', '010 - Tributada e com cobrança do ICMS por substituição tributária (Nacional)', 1), ('020', '020 - Com redução de base de cálculo (Nacional)', 0),
    ('030', '030 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Nacional)', 1), ('040', '040 - Isenta (Nacional)', 0), ('041', '041 - Não tributada (Nacional)', 0),
    ('050', '050 - Suspensão (Nacional)', 0), ('051', '051 - Diferimento (Nacional)', 0), ('060', '060 - ICMS cobrado anteriormente por substituição tributária (Nacional)', 0),
    ('070', '070 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Nacional)', 1), ('090', '090 - Outras (Nacional)', 0), ('100', '100 - Tributada integralmente (Estrangeira, importação direta)', 0),
    ('110', '110 - Tributada e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta)', 1), ('120', '120 - Com redução de base de cálculo (Estrangeira, importação direta)', 0), ('130', '130 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta)', 1),
    ('140', '140 - Isenta (Estrangeira, importação direta)', 0), ('141', '141 - Não tributada (Estrangeira, importação direta)', 0), ('150', '150 - Suspensão (Estrangeira, importação direta)', 0),
    ('151', '151 - Diferimento (Estrangeira, importação direta)', 0), ('160', '160 - ICMS cobrado anteriormente por substituição tributária (Estrangeira, importação direta)', 0), ('170', '170 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Estrangeira, importação direta)', 1),
    ('190', '190 - Outras (Estrangeira, importação direta)', 0), ('200', '200 - Tributada integralmente (Estrangeira, adquirida no mercado interno)', 0), ('210', '210 - Tributada e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno)', 1),
    ('220', '220 - Com redução de base de cálculo (Estrangeira, adquirida no mercado interno)', 0), ('230', '230 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno)', 1), ('240', '240 - Isenta (Estrangeira, adquirida no mercado interno)', 0),
    ('241', '241 - Não tributada (Estrangeira, adquirida no mercado interno)', 0), ('250', '250 - Suspensão (Estrangeira, adquirida no mercado interno)', 0), ('251', '251 - Diferimento (Estrangeira, adquirida no mercado interno)', 0),
    ('260', '260 - ICMS cobrado anteriormente por substituição tributária (Estrangeira, adquirida no mercado interno)', 0), ('270', '270 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno)', 1), ('290', '290 - Outras (Estrangeira, adquirida no mercado interno)', 0),
    ('300', '300 - Tributada integralmente (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('310', '310 - Tributada e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 40% e até 70%)', 1), ('320', '320 - Com redução de base de cálculo (Nacional, conteúdo de importação acima de 40% e até 70%)', 0),
    ('330', '330 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 40% e até 70%)', 1), ('340', '340 - Isenta (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('341', '341 - Não tributada (Nacional, conteúdo de importação acima de 40% e até 70%)', 0),
    ('350', '350 - Suspensão (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('351', '351 - Diferimento (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('360', '360 - ICMS cobrado anteriormente por substituição tributária (Nacional, conteúdo de importação acima de 40% e até 70%)', 0),
    ('370', '370 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 40% e até 70%)', 1), ('390', '390 - Outras (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('400', '400 - Tributada integralmente (Nacional, produzida conforme os processos produtivos básicos)', 0),
    ('410', '410 - Tributada e com cobrança do ICMS por substituição tributária (Nacional, produzida conforme os processos produtivos básicos)', 1), ('420', '420 - Com redução de base de cálculo (Nacional, produzida conforme os processos produtivos básicos)', 0), ('430', '430 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Nacional, produzida conforme os processos produtivos básicos)', 1),
    ('440', '440 - Isenta (Nacional, produzida conforme os processos produtivos básicos)', 0), ('441', '441 - Não tributada (Nacional, produzida conforme os processos produtivos básicos)', 0), ('450', '450 - Suspensão (Nacional, produzida conforme os processos produtivos básicos)', 0),
    ('451', '451 - Diferimento (Nacional, produzida conforme os processos produtivos básicos)', 0), ('460', '460 - ICMS cobrado anteriormente por substituição tributária (Nacional, produzida conforme os processos produtivos básicos)', 0), ('470', '470 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Nacional, produzida conforme os processos produtivos básicos)', 1),
    ('490', '490 - Outras (Nacional, produzida conforme os processos produtivos básicos)', 0), ('500', '500 - Tributada integralmente (Nacional, conteúdo de importação até 40%)', 0), ('510', '510 - Tributada e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação até 40%)', 1),
    ('520', '520 - Com redução de base de cálculo (Nacional, conteúdo de importação até 40%)', 0), ('530', '530 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação até 40%)', 1), ('540', '540 - Isenta (Nacional, conteúdo de importação até 40%)', 0),
    ('541', '541 - Não tributada (Nacional, conteúdo de importação até 40%)', 0), ('550', '550 - Suspensão (Nacional, conteúdo de importação até 40%)', 0), ('551', '551 - Diferimento (Nacional, conteúdo de importação até 40%)', 0),
    ('560', '560 - ICMS cobrado anteriormente por substituição tributária (Nacional, conteúdo de importação até 40%)', 0), ('570', '570 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação até 40%)', 1), ('590', '590 - Outras (Nacional, conteúdo de importação até 40%)', 0),
    ('600', '600 - Tributada integralmente (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('610', '610 - Tributada e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta, sem similar nacional (CAMEX))', 1), ('620', '620 - Com redução de base de cálculo (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0),
    ('630', '630 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta, sem similar nacional (CAMEX))', 1), ('640', '640 - Isenta (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('641', '641 - Não tributada (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0),
    ('650', '650 - Suspensão (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('651', '651 - Diferimento (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('660', '660 - ICMS cobrado anteriormente por substituição tributária (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0),
    ('670', '670 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Estrangeira, importação direta, sem similar nacional (CAMEX))', 1), ('690', '690 - Outras (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('700', '700 - Tributada integralmente (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0),
    ('710', '710 - Tributada e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 1), ('720', '720 - Com redução de base de cálculo (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('730', '730 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 1),
    ('740', '740 - Isenta (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('741', '741 - Não tributada (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('750', '750 - Suspensão (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0),
    ('751', '751 - Diferimento (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('760', '760 - ICMS cobrado anteriormente por substituição tributária (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('770', '770 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 1),
    ('790', '790 - Outras (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('800', '800 - Tributada integralmente (Nacional, conteúdo de importação acima de 70%)', 0), ('810', '810 - Tributada e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 70%)', 1),
    ('820', '820 - Com redução de base de cálculo (Nacional, conteúdo de importação acima de 70%)', 0), ('830', '830 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 70%)', 1), ('840', '840 - Isenta (Nacional, conteúdo de importação acima de 70%)', 0),
    ('841', '841 - Não tributada (Nacional, conteúdo de importação acima de 70%)', 0), ('850', '850 - Suspensão (Nacional, conteúdo de importação acima de 70%)', 0), ('851', '851 - Diferimento (Nacional, conteúdo de importação acima de 70%)', 0),
    ('860', '860 - ICMS cobrado anteriormente por substituição tributária (Nacional, conteúdo de importação acima de 70%)', 0), ('870', '870 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 70%)', 1), ('890', '890 - Outras (Nacional, conteúdo de importação acima de 70%)', 0),
    ('0101', '0101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Nacional)', 0), ('0102', '0102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Nacional)', 0), ('0103', '0103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Nacional)', 0),
    ('0201', '0201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional)', 1), ('0202', '0202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional)', 1), ('0203', '0203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Nacional)', 1),
    ('0300', '0300 - Simples Nacional: Imune (Nacional)', 0), ('0400', '0400 - Simples Nacional: Não tributada pelo Simples Nacional (Nacional)', 0), ('0500', '0500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Nacional)', 0),
    ('0900', '0900 - Simples Nacional: Outros (Nacional)', 0), ('1101', '1101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Estrangeira, importação direta)', 0), ('1102', '1102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Estrangeira, importação direta)', 0),
    ('1103', '1103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Estrangeira, importação direta)', 0), ('1201', '1201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta)', 1), ('1202', '1202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta)', 1),
    ('1203', '1203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta)', 1), ('1300', '1300 - Simples Nacional: Imune (Estrangeira, importação direta)', 0), ('1400', '1400 - Simples Nacional: Não tributada pelo Simples Nacional (Estrangeira, importação direta)', 0),
    ('1500', '1500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Estrangeira, importação direta)', 0), ('1900', '1900 - Simples Nacional: Outros (Estrangeira, importação direta)', 0), ('2101', '2101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Estrangeira, adquirida no mercado interno)', 0),
    ('2102', '2102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Estrangeira, adquirida no mercado interno)', 0), ('2103', '2103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Estrangeira, adquirida no mercado interno)', 0), ('2201', '2201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno)', 1),
    ('2202', '2202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno)', 1), ('2203', '2203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno)', 1), ('2300', '2300 - Simples Nacional: Imune (Estrangeira, adquirida no mercado interno)', 0),
    ('2400', '2400 - Simples Nacional: Não tributada pelo Simples Nacional (Estrangeira, adquirida no mercado interno)', 0), ('2500', '2500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Estrangeira, adquirida no mercado interno)', 0), ('2900', '2900 - Simples Nacional: Outros (Estrangeira, adquirida no mercado interno)', 0),
    ('3101', '3101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('3102', '3102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('3103', '3103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Nacional, conteúdo de importação acima de 40% e até 70%)', 0),
    ('3201', '3201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 40% e até 70%)', 1), ('3202', '3202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 40% e até 70%)', 1), ('3203', '3203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 40% e até 70%)', 1),
    ('3300', '3300 - Simples Nacional: Imune (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('3400', '3400 - Simples Nacional: Não tributada pelo Simples Nacional (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('3500', '3500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Nacional, conteúdo de importação acima de 40% e até 70%)', 0),
    ('3900', '3900 - Simples Nacional: Outros (Nacional, conteúdo de importação acima de 40% e até 70%)', 0), ('4101', '4101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Nacional, produzida conforme os processos produtivos básicos)', 0), ('4102', '4102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Nacional, produzida conforme os processos produtivos básicos)', 0),
    ('4103', '4103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Nacional, produzida conforme os processos produtivos básicos)', 0), ('4201', '4201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional, produzida conforme os processos produtivos básicos)', 1), ('4202', '4202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional, produzida conforme os processos produtivos básicos)', 1),
    ('4203', '4203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Nacional, produzida conforme os processos produtivos básicos)', 1), ('4300', '4300 - Simples Nacional: Imune (Nacional, produzida conforme os processos produtivos básicos)', 0), ('4400', '4400 - Simples Nacional: Não tributada pelo Simples Nacional (Nacional, produzida conforme os processos produtivos básicos)', 0),
    ('4500', '4500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Nacional, produzida conforme os processos produtivos básicos)', 0), ('4900', '4900 - Simples Nacional: Outros (Nacional, produzida conforme os processos produtivos básicos)', 0), ('5101', '5101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Nacional, conteúdo de importação até 40%)', 0),
    ('5102', '5102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Nacional, conteúdo de importação até 40%)', 0), ('5103', '5103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Nacional, conteúdo de importação até 40%)', 0), ('5201', '5201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação até 40%)', 1),
    ('5202', '5202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação até 40%)', 1), ('5203', '5203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação até 40%)', 1), ('5300', '5300 - Simples Nacional: Imune (Nacional, conteúdo de importação até 40%)', 0),
    ('5400', '5400 - Simples Nacional: Não tributada pelo Simples Nacional (Nacional, conteúdo de importação até 40%)', 0), ('5500', '5500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Nacional, conteúdo de importação até 40%)', 0), ('5900', '5900 - Simples Nacional: Outros (Nacional, conteúdo de importação até 40%)', 0),
    ('6101', '6101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('6102', '6102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('6103', '6103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0),
    ('6201', '6201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta, sem similar nacional (CAMEX))', 1), ('6202', '6202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta, sem similar nacional (CAMEX))', 1), ('6203', '6203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Estrangeira, importação direta, sem similar nacional (CAMEX))', 1),
    ('6300', '6300 - Simples Nacional: Imune (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('6400', '6400 - Simples Nacional: Não tributada pelo Simples Nacional (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('6500', '6500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0),
    ('6900', '6900 - Simples Nacional: Outros (Estrangeira, importação direta, sem similar nacional (CAMEX))', 0), ('7101', '7101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('7102', '7102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0),
    ('7103', '7103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('7201', '7201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 1), ('7202', '7202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 1),
    ('7203', '7203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 1), ('7300', '7300 - Simples Nacional: Imune (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('7400', '7400 - Simples Nacional: Não tributada pelo Simples Nacional (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0),
    ('7500', '7500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('7900', '7900 - Simples Nacional: Outros (Estrangeira, adquirida no mercado interno, sem similar nacional (CAMEX))', 0), ('8101', '8101 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito (Nacional, conteúdo de importação acima de 70%)', 0),
    ('8102', '8102 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito (Nacional, conteúdo de importação acima de 70%)', 0), ('8103', '8103 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta (Nacional, conteúdo de importação acima de 70%)', 0), ('8201', '8201 - Simples Nacional: Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 70%)', 1),
    ('8202', '8202 - Simples Nacional: Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 70%)', 1), ('8203', '8203 - Simples Nacional: Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária (Nacional, conteúdo de importação acima de 70%)', 1), ('8300', '8300 - Simples Nacional: Imune (Nacional, conteúdo de importação acima de 70%)', 0),
    ('8400', '8400 - Simples Nacional: Não tributada pelo Simples Nacional (Nacional, conteúdo de importação acima de 70%)', 0), ('8500', '8500 - Simples Nacional: ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação (Nacional, conteúdo de importação acima de 70%)', 0), ('8900', '8900 - Simples Nacional: Outros (Nacional, conteúdo de importação acima de 70%)', 0)
) AS v(c, d, st) WHERE NOT EXISTS (SELECT 1 FROM incidencia_icms x WHERE x.codigo = v.c);

-- The IPI incidences (CST of the IPI); calcula_ipi marks those whose IPI is calculated.
INSERT INTO incidencia_ipi (codigo, descricao, calcula_ipi) SELECT v.c, v.c || ' - ' || v.d, v.calc FROM (VALUES
    ('00', 'Entrada com recuperação de crédito', 1), ('01', 'Entrada tributada com alíquota zero', 0), ('02', 'Entrada isenta', 0),
    ('03', 'Entrada não tributada', 0), ('04', 'Entrada imune', 0), ('05', 'Entrada com suspensão', 0), ('49', 'Outras entradas', 1),
    ('50', 'Saída tributada', 1), ('51', 'Saída tributada com alíquota zero', 0), ('52', 'Saída isenta', 0), ('53', 'Saída não tributada', 0),
    ('54', 'Saída imune', 0), ('55', 'Saída com suspensão', 0), ('99', 'Outras saídas', 1)
) AS v(c, d, calc) WHERE NOT EXISTS (SELECT 1 FROM incidencia_ipi x WHERE x.codigo = v.c);

-- The PIS/COFINS incidences (CST of the PIS and the COFINS).
INSERT INTO incidencia_pis_cofins (codigo, descricao) SELECT v.c, v.c || ' - ' || v.d FROM (VALUES
    ('01', 'Operação tributável com alíquota básica'), ('02', 'Operação tributável com alíquota diferenciada'),
    ('03', 'Operação tributável com alíquota por unidade de medida de produto'), ('04', 'Operação tributável monofásica - revenda a alíquota zero'),
    ('05', 'Operação tributável por substituição tributária'), ('06', 'Operação tributável a alíquota zero'), ('07', 'Operação isenta da contribuição'),
    ('08', 'Operação sem incidência da contribuição'), ('09', 'Operação com suspensão da contribuição'), ('49', 'Outras operações de saída'),
    ('50', 'Operação com direito a crédito - vinculada exclusivamente a receita tributada no mercado interno'),
    ('51', 'Operação com direito a crédito - vinculada exclusivamente a receita não tributada no mercado interno'),
    ('52', 'Operação com direito a crédito - vinculada exclusivamente a receita de exportação'),
    ('53', 'Operação com direito a crédito - vinculada a receitas tributadas e não tributadas no mercado interno'),
    ('54', 'Operação com direito a crédito - vinculada a receitas tributadas no mercado interno e de exportação'),
    ('55', 'Operação com direito a crédito - vinculada a receitas não tributadas no mercado interno e de exportação'),
    ('56', 'Operação com direito a crédito - vinculada a receitas tributadas e não tributadas no mercado interno e de exportação'),
    ('60', 'Crédito presumido - operação de aquisição vinculada exclusivamente a receita tributada no mercado interno'),
    ('61', 'Crédito presumido - operação de aquisição vinculada exclusivamente a receita não tributada no mercado interno'),
    ('62', 'Crédito presumido - operação de aquisição vinculada exclusivamente a receita de exportação'),
    ('63', 'Crédito presumido - operação de aquisição vinculada a receitas tributadas e não tributadas no mercado interno'),
    ('64', 'Crédito presumido - operação de aquisição vinculada a receitas tributadas no mercado interno e de exportação'),
    ('65', 'Crédito presumido - operação de aquisição vinculada a receitas não tributadas no mercado interno e de exportação'),
    ('66', 'Crédito presumido - operação de aquisição vinculada a receitas tributadas e não tributadas no mercado interno e de exportação'),
    ('67', 'Crédito presumido - outras operações'), ('70', 'Operação de aquisição sem direito a crédito'), ('71', 'Operação de aquisição com isenção'),
    ('72', 'Operação de aquisição com suspensão'), ('73', 'Operação de aquisição a alíquota zero'), ('74', 'Operação de aquisição sem incidência da contribuição'),
    ('75', 'Operação de aquisição por substituição tributária'), ('98', 'Outras operações de entrada'), ('99', 'Outras operações')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM incidencia_pis_cofins x WHERE x.codigo = v.c);

-- The modalities of the ICMS base (modBC of the NF-e) and of the ICMS ST base (modBCST).
INSERT INTO modalidade_icms (codigo, descricao) SELECT v.c, v.c || ' - ' || v.d FROM (VALUES
    ('0', 'Margem de valor agregado (%)'), ('1', 'Pauta (valor)'), ('2', 'Preço tabelado máximo (valor)'), ('3', 'Valor da operação')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM modalidade_icms x WHERE x.codigo = v.c);
INSERT INTO modalidade_icms_st (codigo, descricao) SELECT v.c, v.c || ' - ' || v.d FROM (VALUES
    ('0', 'Preço tabelado ou máximo sugerido'), ('1', 'Lista negativa (valor)'), ('2', 'Lista positiva (valor)'), ('3', 'Lista neutra (valor)'),
    ('4', 'Margem de valor agregado (%)'), ('5', 'Pauta (valor)'), ('6', 'Valor da operação')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM modalidade_icms_st x WHERE x.codigo = v.c);

-- The fiscal document models (the SPED's table of models), all of them in the fiscal books; 99, the service invoice
-- that ItemNotaTerceirosFrame names, is the services' model.
INSERT INTO modelo_doc_fiscal (codigo, descricao, gera_livro_fiscal, modelo_servico, data_cadastro, data_atualizacao)
SELECT v.c, v.d, 1, v.serv, now(), now() FROM (VALUES
    ('01', 'Nota Fiscal', 0), ('1B', 'Nota Fiscal Avulsa', 0), ('02', 'Nota Fiscal de Venda a Consumidor', 0), ('2D', 'Cupom Fiscal emitido por ECF', 0),
    ('2E', 'Bilhete de Passagem emitido por ECF', 0), ('04', 'Nota Fiscal de Produtor', 0), ('06', 'Nota Fiscal/Conta de Energia Elétrica', 0),
    ('07', 'Nota Fiscal de Serviço de Transporte', 0), ('08', 'Conhecimento de Transporte Rodoviário de Cargas', 0),
    ('8B', 'Conhecimento de Transporte de Cargas Avulso', 0), ('09', 'Conhecimento de Transporte Aquaviário de Cargas', 0),
    ('10', 'Conhecimento Aéreo', 0), ('11', 'Conhecimento de Transporte Ferroviário de Cargas', 0), ('13', 'Bilhete de Passagem Rodoviário', 0),
    ('14', 'Bilhete de Passagem Aquaviário', 0), ('15', 'Bilhete de Passagem e Nota de Bagagem', 0), ('16', 'Bilhete de Passagem Ferroviário', 0),
    ('18', 'Resumo de Movimento Diário', 0), ('21', 'Nota Fiscal de Serviço de Comunicação', 0), ('22', 'Nota Fiscal de Serviço de Telecomunicação', 0),
    ('26', 'Conhecimento de Transporte Multimodal de Cargas', 0), ('27', 'Nota Fiscal de Transporte Ferroviário de Cargas', 0),
    ('28', 'Nota Fiscal/Conta de Fornecimento de Gás Canalizado', 0), ('29', 'Nota Fiscal/Conta de Fornecimento de Água Canalizada', 0),
    ('55', 'Nota Fiscal Eletrônica (NF-e)', 0), ('57', 'Conhecimento de Transporte Eletrônico (CT-e)', 0),
    ('59', 'Cupom Fiscal Eletrônico (CF-e SAT)', 0), ('60', 'Cupom Fiscal Eletrônico (CF-e ECF)', 0), ('63', 'Bilhete de Passagem Eletrônico (BP-e)', 0),
    ('65', 'Nota Fiscal de Consumidor Eletrônica (NFC-e)', 0), ('66', 'Nota Fiscal de Energia Elétrica Eletrônica (NF3e)', 0),
    ('67', 'Conhecimento de Transporte Eletrônico para Outros Serviços (CT-e OS)', 0), ('99', 'Nota Fiscal de Serviço', 1)
) AS v(c, d, serv) WHERE NOT EXISTS (SELECT 1 FROM modelo_doc_fiscal x WHERE x.codigo = v.c);

-- The NF-e payment types (tPag), shown by their code; cartao_deb_cred marks the cards (which ask for a card brand),
-- exibir_titulos those paid in titles (the invoice checks that its titles add up to the payment).
INSERT INTO tipo_pagamento_n_fe (codigo, ativo, cartao_deb_cred, exibir_titulos) SELECT v.c, 1, v.cartao, v.titulos FROM (VALUES
    ('01', 0, 0), ('02', 0, 0), ('03', 1, 0), ('04', 1, 0), ('05', 0, 1), ('10', 0, 0), ('11', 0, 0), ('12', 0, 0), ('13', 0, 0),
    ('15', 0, 1), ('16', 0, 0), ('17', 0, 0), ('18', 0, 0), ('19', 0, 0), ('90', 0, 0), ('99', 0, 0)
) AS v(c, cartao, titulos) WHERE NOT EXISTS (SELECT 1 FROM tipo_pagamento_n_fe x WHERE x.codigo = v.c);

-- The card brands of the NF-e (tBand), under their code.
INSERT INTO bandeira_cartao_n_fe (descricao) SELECT v.d FROM (VALUES
    ('01 - Visa'), ('02 - Mastercard'), ('03 - American Express'), ('04 - Sorocred'), ('05 - Diners Club'), ('06 - Elo'), ('07 - Hipercard'),
    ('08 - Aura'), ('09 - Cabal'), ('99 - Outros')
) AS v(d) WHERE NOT EXISTS (SELECT 1 FROM bandeira_cartao_n_fe x WHERE x.descricao = v.d);

-- The NF-e emission types (tpEmis): 1 normal, 2 contingency on security paper, 3 SCAN, 4 EPEC, 5 contingency on
-- security paper (FS-DA), 6 SVC-AN, 7 SVC-RS, 9 NFC-e offline.
INSERT INTO tipo_emissao_n_fe (codigo) SELECT v.c FROM (VALUES (1), (2), (3), (4), (5), (6), (7), (9)) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM tipo_emissao_n_fe x WHERE x.codigo = v.c);

-- The tax regimes (CRT of the NF-e): 1 Simples Nacional, 2 Simples Nacional over the gross revenue sublimit, 3 normal.
INSERT INTO regime_tributario (codigo) SELECT v.c FROM (VALUES (1), (2), (3)) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM regime_tributario x WHERE x.codigo = v.c);

-- The currencies: the real, preferred, and those the central bank quotes (PTAX), each with its ISO code in its
-- description, which the quotation reads.
INSERT INTO moeda (descricao, preferencial) SELECT v.d, v.p FROM (VALUES
    ('BRL - Real', 1), ('USD - Dólar dos Estados Unidos', 0), ('EUR - Euro', 0), ('GBP - Libra esterlina', 0), ('JPY - Iene', 0),
    ('CHF - Franco suíço', 0), ('CAD - Dólar canadense', 0), ('AUD - Dólar australiano', 0), ('DKK - Coroa dinamarquesa', 0),
    ('NOK - Coroa norueguesa', 0), ('SEK - Coroa sueca', 0)
) AS v(d, p) WHERE NOT EXISTS (SELECT 1 FROM moeda x WHERE substr(x.descricao, 1, 3) = substr(v.d, 1, 3));

-- The usual commercial units of measure of the NF-e.
INSERT INTO unidade_medida (sigla) SELECT v.s FROM (VALUES
    ('UN'), ('PC'), ('CX'), ('PCT'), ('FD'), ('DZ'), ('PAR'), ('JG'), ('KIT'), ('CJ'), ('RL'), ('SC'), ('KG'), ('G'), ('TON'), ('L'), ('ML'),
    ('M'), ('M2'), ('M3'), ('CM'), ('MM'), ('H'), ('KWH')
) AS v(s) WHERE NOT EXISTS (SELECT 1 FROM unidade_medida x WHERE x.sigla = v.s);

-- The item genres (the SPED's "gênero do item"): 00 for services, then the NCM's chapters, whose NCMs the product screen
-- lists under each.
INSERT INTO genero (codigo) SELECT lpad(g::text, 2, '0') FROM generate_series(0, 97) AS g
WHERE NOT EXISTS (SELECT 1 FROM genero x WHERE x.codigo = lpad(g::text, 2, '0'));

-- The seeded company's data that the jobs read of it (issue 30): its tax regime (normal), the Simples ICMS rate that
-- every order and invoice item copies (CalculosImpFiscaisPedidos), its flags, and an address in São Paulo, the
-- origin of its invoices and transport documents. The company screen edits them all.
UPDATE empresa_dados d SET aliquota_icmssimples = 0, bloquear_produto_sem_ncm = 0, permitir_alterar_ncm = 1, matriz = 1,
    incentivador_cultural = 0, lancar_cto_custo_entrada = 0, excluir_biinativar = 0, utilizar_tab_preco_ent_produtos = 0,
    id_regime_tributario = (SELECT id_regime_tributario FROM regime_tributario WHERE codigo = 3)
FROM empresa e WHERE e.id_empresa_dados = d.id_empresa_dados AND d.aliquota_icmssimples IS NULL;
WITH ende AS (
    INSERT INTO endereco (logradouro, numero, bairro, cep, id_cidade)
    SELECT 'Avenida Paulista', '1000', 'Bela Vista', '01310100', id_cidade FROM cidade WHERE cod_ibge_completo = '3550308' RETURNING id_endereco
)
UPDATE pessoa p SET id_endereco = ende.id_endereco FROM ende, empresa e WHERE e.id_pessoa = p.id_pessoa AND p.id_endereco IS NULL;

-- Issue 34, maintenance (h34a): the seeded company's asset maintenance options (the plans' control types are seeded
-- below), which no screen registers and the equipment screen, the service orders and their generation read: dates of the last maintenance
-- from the closed orders, no check of open orders, no stock reserve, no purchase need, no new order on closing.
INSERT INTO opcoes_manutenc_equip (id_empresa, tipo_data_ultima_manutencao, verificar_osaberta_ativo, reservar_estoque, gerar_necessidade_compra,
    gerar_nova_os, gerar_os_plano_pela_coleta, dias_nova_os, obrig_inf_solicitante_cons, permitir_alt_preco, tipo_preco_consumo,
    tp_pesq_cons_externo_tab, gerar_lanc_ger_cons_ativo_ext, gerar_lanc_ger_fecham_os_executante, lib_inf_alt_cen_est_fech_os)
SELECT e.id_emp, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 FROM empresa e
WHERE NOT EXISTS (SELECT 1 FROM opcoes_manutenc_equip o WHERE o.id_empresa = e.id_emp);
-- The condition of use of the CT-e's correction letter (xCondUso of the CC-e, as the CT-e manual gives it), which the letter
-- carries and no screen registers.
INSERT INTO condicao_uso_evt_n_fe (conteudo)
SELECT 'A Carta de Correcao e disciplinada pelo Art. 58-B do CONVENIO/SINIEF 06/89: Fica permitida a utilizacao de carta de correcao, para regularizacao de erro ocorrido na emissao de documentos fiscais relativos a prestacao de servico de transporte, desde que o erro nao esteja relacionado com: I - as variaveis que determinam o valor do imposto tais como: base de calculo, aliquota, diferenca de preco, quantidade, valor da prestacao;II - a correcao de dados cadastrais que implique mudanca do emitente, tomador, remetente ou do destinatario;III - a data de emissao ou de saida.'
WHERE NOT EXISTS (SELECT 1 FROM condicao_uso_evt_n_fe WHERE conteudo LIKE 'A Carta de Correcao e disciplinada pelo Art. 58-B%');

-- Issue 31: the production kinds of the SPED block K (EnumConstTipoProducaoSped), which a product's formulation lists
-- and the production options propose: 1 internal, 2 internal joint, 3 dismantling, 4 repair, 5 external
-- industrialization, 6 external joint industrialization, 7 internal other (not in the SPED).
INSERT INTO tipo_producao_sped (codigo) SELECT g FROM generate_series(1, 7) AS g
WHERE NOT EXISTS (SELECT 1 FROM tipo_producao_sped x WHERE x.codigo = g);

-- Issue 41, production (i41c): the requisition nature of a formulation's inputs, which no screen registers. The
-- formulation offers the natures that an accounting parametrization of requisitions names
-- (findNaturezaRequisicaoProduto), so it has one, with no accounts of its own: its requisitions are not posted
-- (contabilizavel 0).
INSERT INTO natureza_requisicao (descricao, contabilizavel) SELECT 'CONSUMO NA PRODUCAO', 0
WHERE NOT EXISTS (SELECT 1 FROM natureza_requisicao);
INSERT INTO parametrizacao_ctb_requisicao (id_natureza_requisicao) SELECT n.id_natureza_requisicao FROM natureza_requisicao n
WHERE n.descricao = 'CONSUMO NA PRODUCAO'
AND NOT EXISTS (SELECT 1 FROM parametrizacao_ctb_requisicao p WHERE p.id_natureza_requisicao = n.id_natureza_requisicao);

-- Issue 37 (h37b): the days of the week, which no screen registers; a new work schedule starts with a row for each
-- (HorarioTrabalhoFrame) and the payment conditions pick the day of a fixed weekday from them.
INSERT INTO dia_semana (descricao) SELECT v.d FROM (VALUES
    ('Domingo'), ('Segunda-feira'), ('Terça-feira'), ('Quarta-feira'), ('Quinta-feira'), ('Sexta-feira'), ('Sábado')
) AS v(d) WHERE NOT EXISTS (SELECT 1 FROM dia_semana x WHERE x.descricao = v.d);

-- The BIs' output formats (FormatoGeracaoBI), which the BI screen offers and the play turns into ConstEnumFormImprBI
-- by their type: 0 on the screen, 1 to the printer, 2 to PDF.
INSERT INTO formato_geracao_bi (indice, tipo) SELECT v.t, v.t FROM (VALUES (0), (1), (2)) AS v(t)
WHERE NOT EXISTS (SELECT 1 FROM formato_geracao_bi x WHERE x.tipo = v.t);

-- Issue 37 (h34b): the kinds of check of the line production's quality control (ControleQualidadeLinProdFrame lists them
-- in its checks' "Tipo Controle"); no screen registers them.
INSERT INTO tipo_controle_qualidade (descricao) SELECT v.d FROM (VALUES ('VISUAL'), ('DIMENSIONAL')) AS v(d)
WHERE NOT EXISTS (SELECT 1 FROM tipo_controle_qualidade t WHERE t.descricao = v.d);

-- The maker's settings tables and the records that no screen registers (issue 30, second part), each row added only where
-- it is missing. The classifications of the system's modules, which the user groups screen lists (GroupFrame.afterShow).
INSERT INTO classificacao_modulo (descricao) SELECT v.d FROM (VALUES ('CADASTROS'), ('MOVIMENTOS'), ('RELATÓRIOS'), ('UTILITÁRIOS')) AS v(d)
WHERE NOT EXISTS (SELECT 1 FROM classificacao_modulo x WHERE x.descricao = v.d);

-- The control types of the maintenance plans, under the ids the order generation reads
-- (UtilityGeracaoOrdemServicoPlanoManutencao): 1 cumulative, 2 periodic, 3 on demand.
INSERT INTO tipo_controle (id_tipo_controle, descricao) SELECT v.i, v.d FROM (VALUES (1, 'Acumulativo'), (2, 'Periódico'), (3, 'Por demanda')) AS v(i, d)
WHERE NOT EXISTS (SELECT 1 FROM tipo_controle x WHERE x.id_tipo_controle = v.i);
SELECT setval(pg_get_serial_sequence('tipo_controle', 'id_tipo_controle'), greatest(3, (SELECT max(id_tipo_controle) FROM tipo_controle)));

-- The SPED ECF's tables: the layout versions the file's generators know (SpedEcfFrame.gerarArquivo), the codes of
-- registers 0000 and 0010, and, of its dynamic tables, the legal natures (type 0030) that the screen lists.
INSERT INTO secf_versao (codigo) SELECT v.c FROM (VALUES ('001'), ('002'), ('003'), ('004'), ('005')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM secf_versao x WHERE x.codigo = v.c);
INSERT INTO secf_indicador_periodo (codigo) SELECT v.c FROM (VALUES ('0'), ('1'), ('2'), ('3'), ('4')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM secf_indicador_periodo x WHERE x.codigo = v.c);
INSERT INTO secf_tipo_ecf (codigo) SELECT v.c FROM (VALUES ('0'), ('1'), ('2')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM secf_tipo_ecf x WHERE x.codigo = v.c);
INSERT INTO secf_forma_tributacao_lucro (codigo) SELECT v.c FROM (VALUES ('1'), ('2'), ('3'), ('4'), ('5'), ('6'), ('7'), ('8'), ('9')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM secf_forma_tributacao_lucro x WHERE x.codigo = v.c);
INSERT INTO secf_forma_tributacao_periodo (codigo) SELECT v.c FROM (VALUES ('0'), ('R'), ('P'), ('A'), ('E')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM secf_forma_tributacao_periodo x WHERE x.codigo = v.c);
INSERT INTO secf_indicador_reconhecimento_receita (codigo, descricao) SELECT v.c, v.d FROM (VALUES ('1', 'Regime de caixa'), ('2', 'Regime de competência')) AS v(c, d)
WHERE NOT EXISTS (SELECT 1 FROM secf_indicador_reconhecimento_receita x WHERE x.codigo = v.c);
INSERT INTO secf_indicador_situacao_especial (codigo, descricao) SELECT v.c, v.d FROM (VALUES
    ('0', 'Normal'), ('1', 'Extinção'), ('2', 'Fusão'), ('3', 'Incorporação - incorporada'), ('4', 'Incorporação - incorporadora'),
    ('5', 'Cisão total'), ('6', 'Cisão parcial'), ('8', 'Desenquadramento de imune/isenta'), ('9', 'Inclusão no Simples Nacional')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM secf_indicador_situacao_especial x WHERE x.codigo = v.c);
INSERT INTO secf_qualificacao_pessoa_juridica (codigo, descricao) SELECT v.c, v.d FROM (VALUES
    ('01', 'PJ em Geral'), ('02', 'PJ Componente do Sistema Financeiro'),
    ('03', 'Sociedades Seguradoras, de Capitalização ou Entidade Aberta de Previdência Complementar')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM secf_qualificacao_pessoa_juridica x WHERE x.codigo = v.c);
INSERT INTO secf_tipo_escrituracao (codigo, descricao) SELECT v.c, v.d FROM (VALUES ('C', 'Escrituração Contábil Digital'), ('L', 'Livro Caixa')) AS v(c, d)
WHERE NOT EXISTS (SELECT 1 FROM secf_tipo_escrituracao x WHERE x.codigo = v.c);
INSERT INTO secf_tipo_pessoa_juridica (codigo, descricao) SELECT v.c, v.d FROM (VALUES
    ('01', 'Assistência Social'), ('02', 'Educacional'), ('03', 'Sindicato de Trabalhadores'), ('04', 'Associação Civil'), ('05', 'Cultural'),
    ('06', 'Entidade Fechada de Previdência Complementar'), ('07', 'Filantrópica'), ('08', 'Sindicato'), ('09', 'Recreativa'), ('10', 'Científica'),
    ('11', 'Associação de Poupança e Empréstimo'), ('12', 'Entidade Aberta de Previdência Complementar (Sem Fins Lucrativos)'),
    ('13', 'Fifa e Entidades Relacionadas'), ('14', 'CIO e Entidades Relacionadas'), ('15', 'Partidos Políticos'), ('99', 'Outras')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM secf_tipo_pessoa_juridica x WHERE x.codigo = v.c);
INSERT INTO secf_existencia_atividade_trib (codigo, descricao) SELECT v.c, v.d FROM (VALUES ('A', 'Anual'), ('T', 'Trimestral'), ('D', 'Desobrigada')) AS v(c, d)
WHERE NOT EXISTS (SELECT 1 FROM secf_existencia_atividade_trib x WHERE x.codigo = v.c);
INSERT INTO secf_apuracao_csll (codigo, descricao) SELECT v.c, v.d FROM (VALUES ('A', 'Anual'), ('T', 'Trimestral'), ('D', 'Desobrigada')) AS v(c, d)
WHERE NOT EXISTS (SELECT 1 FROM secf_apuracao_csll x WHERE x.codigo = v.c);
INSERT INTO secf_tabela_dinamica (tipo, codigo, descricao) SELECT '0030', v.c, v.d FROM (VALUES
    ('1015', 'Órgão Público do Poder Executivo Federal'), ('1023', 'Órgão Público do Poder Executivo Estadual ou do Distrito Federal'),
    ('1031', 'Órgão Público do Poder Executivo Municipal'), ('1040', 'Órgão Público do Poder Legislativo Federal'),
    ('1058', 'Órgão Público do Poder Legislativo Estadual ou do Distrito Federal'), ('1066', 'Órgão Público do Poder Legislativo Municipal'),
    ('1074', 'Órgão Público do Poder Judiciário Federal'), ('1082', 'Órgão Público do Poder Judiciário Estadual'), ('1104', 'Autarquia Federal'),
    ('1112', 'Autarquia Estadual ou do Distrito Federal'), ('1120', 'Autarquia Municipal'), ('1139', 'Fundação Pública de Direito Público Federal'),
    ('1147', 'Fundação Pública de Direito Público Estadual ou do Distrito Federal'), ('1155', 'Fundação Pública de Direito Público Municipal'),
    ('1163', 'Órgão Público Autônomo Federal'), ('1171', 'Órgão Público Autônomo Estadual ou do Distrito Federal'),
    ('1180', 'Órgão Público Autônomo Municipal'), ('1198', 'Comissão Polinacional'),
    ('1210', 'Consórcio Público de Direito Público (Associação Pública)'), ('1228', 'Consórcio Público de Direito Privado'),
    ('1236', 'Estado ou Distrito Federal'), ('1244', 'Município'), ('1252', 'Fundação Pública de Direito Privado Federal'),
    ('1260', 'Fundação Pública de Direito Privado Estadual ou do Distrito Federal'), ('1279', 'Fundação Pública de Direito Privado Municipal'),
    ('1287', 'Fundo Público da Administração Indireta Federal'), ('1295', 'Fundo Público da Administração Indireta Estadual ou do Distrito Federal'),
    ('1309', 'Fundo Público da Administração Indireta Municipal'), ('1317', 'Fundo Público da Administração Direta Federal'),
    ('1325', 'Fundo Público da Administração Direta Estadual ou do Distrito Federal'), ('1333', 'Fundo Público da Administração Direta Municipal'),
    ('1341', 'União'), ('2011', 'Empresa Pública'), ('2038', 'Sociedade de Economia Mista'), ('2046', 'Sociedade Anônima Aberta'),
    ('2054', 'Sociedade Anônima Fechada'), ('2062', 'Sociedade Empresária Limitada'), ('2070', 'Sociedade Empresária em Nome Coletivo'),
    ('2089', 'Sociedade Empresária em Comandita Simples'), ('2097', 'Sociedade Empresária em Comandita por Ações'),
    ('2127', 'Sociedade em Conta de Participação'), ('2135', 'Empresário (Individual)'), ('2143', 'Cooperativa'), ('2151', 'Consórcio de Sociedades'),
    ('2160', 'Grupo de Sociedades'), ('2178', 'Estabelecimento, no Brasil, de Sociedade Estrangeira'),
    ('2194', 'Estabelecimento, no Brasil, de Empresa Binacional Argentino-Brasileira'), ('2216', 'Empresa Domiciliada no Exterior'),
    ('2224', 'Clube/Fundo de Investimento'), ('2232', 'Sociedade Simples Pura'), ('2240', 'Sociedade Simples Limitada'),
    ('2259', 'Sociedade Simples em Nome Coletivo'), ('2267', 'Sociedade Simples em Comandita Simples'), ('2275', 'Empresa Binacional'),
    ('2283', 'Consórcio de Empregadores'), ('2291', 'Consórcio Simples'),
    ('2305', 'Empresa Individual de Responsabilidade Limitada (de Natureza Empresária)'),
    ('2313', 'Empresa Individual de Responsabilidade Limitada (de Natureza Simples)'), ('2321', 'Sociedade Unipessoal de Advocacia'),
    ('2330', 'Cooperativas de Consumo'), ('3034', 'Serviço Notarial e Registral (Cartório)'), ('3069', 'Fundação Privada'),
    ('3077', 'Serviço Social Autônomo'), ('3085', 'Condomínio Edilício'), ('3107', 'Comissão de Conciliação Prévia'),
    ('3115', 'Entidade de Mediação e Arbitragem'), ('3131', 'Entidade Sindical'),
    ('3204', 'Estabelecimento, no Brasil, de Fundação ou Associação Estrangeiras'), ('3212', 'Fundação ou Associação Domiciliada no Exterior'),
    ('3220', 'Organização Religiosa'), ('3239', 'Comunidade Indígena'), ('3247', 'Fundo Privado'),
    ('3255', 'Órgão de Direção Nacional de Partido Político'), ('3263', 'Órgão de Direção Regional de Partido Político'),
    ('3271', 'Órgão de Direção Local de Partido Político'), ('3280', 'Comitê Financeiro de Partido Político'),
    ('3298', 'Frente Plebiscitária ou Referendária'), ('3301', 'Organização Social (OS)'), ('3999', 'Associação Privada'),
    ('4014', 'Empresa Individual Imobiliária'), ('4022', 'Segurado Especial'), ('4081', 'Contribuinte Individual'),
    ('4090', 'Candidato a Cargo Político Eletivo'), ('4111', 'Leiloeiro'), ('4120', 'Produtor Rural (Pessoa Física)'),
    ('5010', 'Organização Internacional'), ('5029', 'Representação Diplomática Estrangeira'), ('5037', 'Outras Instituições Extraterritoriais')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM secf_tabela_dinamica x WHERE x.tipo = '0030' AND x.codigo = v.c);

-- The RPS types of the service invoices (ABRASF): 1 RPS, 2 mixed invoice, 3 coupon.
INSERT INTO tipo_rps (codigo) SELECT v.c FROM (VALUES (1), (2), (3)) AS v(c) WHERE NOT EXISTS (SELECT 1 FROM tipo_rps x WHERE x.codigo = v.c);

-- The CT-e's units of measure of the cargo (cUnid), which the cargo measure types point to.
INSERT INTO unidade_medida_cte (codigo, descricao) SELECT v.c, v.d FROM (VALUES
    ('00', 'M3'), ('01', 'KG'), ('02', 'TON'), ('03', 'UNIDADE'), ('04', 'LITROS'), ('05', 'MMBTU')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM unidade_medida_cte x WHERE x.codigo = v.c);

-- The situations of a fiscal document (COD_SIT of the SPED), read by their code ("00" regular, "02" cancelled).
INSERT INTO situacao_documento (codigo, descricao) SELECT v.c, v.d FROM (VALUES
    ('00', 'Documento regular'), ('01', 'Escrituração extemporânea de documento regular'), ('02', 'Documento cancelado'),
    ('03', 'Escrituração extemporânea de documento cancelado'), ('04', 'Documento denegado'), ('05', 'Numeração inutilizada'),
    ('06', 'Documento fiscal complementar'), ('07', 'Escrituração extemporânea de documento complementar'),
    ('08', 'Documento fiscal emitido com base em regime especial ou norma específica')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM situacao_documento x WHERE x.codigo = v.c);

-- Issue 33 (orders): the seeded user's limit of discount on orders, none, which the order screen compares each order's
-- discount with (a user made on the users screen starts with it too).
UPDATE usuario SET perc_desconto_pedido = 0 WHERE perc_desconto_pedido IS NULL;

-- Issue 33 (employees): what the employee screen offers and the payroll reads of an employee, which no screen registers:
-- the contractual salary types (RAIS codes; the period opening takes the type of id 5, hourly, in hours), the eSocial
-- worker categories (table 01) and the kinds of salary change that each entry of the salary history names.
INSERT INTO tipo_salario (id_tipo_salario, codigo) SELECT g, g::text FROM generate_series(1, 7) AS g
WHERE NOT EXISTS (SELECT 1 FROM tipo_salario x WHERE x.id_tipo_salario = g OR x.codigo = g::text);
SELECT setval(pg_get_serial_sequence('tipo_salario', 'id_tipo_salario'), (SELECT max(id_tipo_salario) FROM tipo_salario));
INSERT INTO esoc_categoria_trabalhador (codigo) SELECT v.c FROM (VALUES
    ('101'), ('102'), ('103'), ('104'), ('105'), ('106'), ('107'), ('108'), ('111'), ('201'), ('202'), ('301'), ('302'), ('303'),
    ('304'), ('305'), ('306'), ('307'), ('308'), ('309'), ('310'), ('311'), ('312'), ('313'), ('401'), ('410'), ('701'), ('711'),
    ('712'), ('721'), ('722'), ('723'), ('731'), ('734'), ('738'), ('741'), ('751'), ('761'), ('771'), ('781'), ('901'), ('902'),
    ('903'), ('904'), ('906')
) AS v(c) WHERE NOT EXISTS (SELECT 1 FROM esoc_categoria_trabalhador x WHERE x.codigo = v.c);
INSERT INTO tipo_alteracao_salarial (descricao) SELECT v.d FROM (VALUES ('Admissão'), ('Reajuste'), ('Promoção'), ('Mérito')
) AS v(d) WHERE NOT EXISTS (SELECT 1 FROM tipo_alteracao_salarial x WHERE x.descricao = v.d);

-- The indicator of the PIS/COFINS tax incidence (COD_INC_TRIB of the EFD-Contribuições' register 0110).
INSERT INTO indicador_incidencia_tributaria (descricao) SELECT v.d FROM (VALUES
    ('1 - Incidência exclusivamente no regime não-cumulativo'), ('2 - Incidência exclusivamente no regime cumulativo'),
    ('3 - Incidência nos regimes não-cumulativo e cumulativo')
) AS v(d) WHERE NOT EXISTS (SELECT 1 FROM indicador_incidencia_tributaria x WHERE x.descricao = v.d);

-- The EFD-Reinf's tax classifications (classTrib) and legal entity situations (indSitPJ) of register R-1000.
INSERT INTO reinf_classificacao_tributaria (descricao) SELECT v.d FROM (VALUES
    ('01 - Simples Nacional com tributação previdenciária substituída'), ('02 - Simples Nacional com tributação previdenciária não substituída'),
    ('03 - Simples Nacional com tributação previdenciária substituída e não substituída'), ('04 - MEI - Micro Empreendedor Individual'),
    ('06 - Agroindústria'), ('07 - Produtor Rural Pessoa Jurídica'), ('08 - Consórcio Simplificado de Produtores Rurais'),
    ('09 - Órgão Gestor de Mão de Obra'), ('10 - Entidade Sindical a que se refere a Lei 12.023/2009'),
    ('11 - Associação Desportiva que mantém Clube de Futebol Profissional'),
    ('13 - Banco, caixa econômica, sociedade de crédito, financiamento e investimento e demais empresas relacionadas'),
    ('14 - Sindicatos em geral, exceto aquele classificado no código [10]'), ('21 - Pessoa Física, exceto Segurado Especial'),
    ('22 - Segurado Especial'), ('60 - Missão Diplomática ou Repartição Consular de carreira estrangeira'),
    ('70 - Empresa de que trata o Decreto 5.436/2005'), ('80 - Entidade Beneficente de Assistência Social isenta de contribuições sociais'),
    ('85 - Administração direta, autarquias e fundações públicas'), ('99 - Pessoas Jurídicas em Geral')
) AS v(d) WHERE NOT EXISTS (SELECT 1 FROM reinf_classificacao_tributaria x WHERE x.descricao = v.d);
INSERT INTO reinf_situacao_pessoa_juridica (descricao) SELECT v.d FROM (VALUES
    ('0 - Situação Normal'), ('1 - Extinção'), ('2 - Fusão'), ('3 - Cisão'), ('4 - Incorporação')
) AS v(d) WHERE NOT EXISTS (SELECT 1 FROM reinf_situacao_pessoa_juridica x WHERE x.descricao = v.d);

-- The eSocial's types of dependent (its table 07), which a health plan's dependent takes.
INSERT INTO esoc_tipo_dependente (descricao) SELECT v.d FROM (VALUES
    ('01 - Cônjuge'), ('02 - Companheiro(a) com o(a) qual tenha filho ou viva há mais de 5 anos ou possua declaração de união estável'),
    ('03 - Filho(a) ou enteado(a)'), ('06 - Irmão(ã), neto(a) ou bisneto(a) sem arrimo dos pais, do(a) qual detenha a guarda judicial'),
    ('09 - Pais, avós e bisavós'), ('10 - Menor pobre do qual detenha a guarda judicial'),
    ('11 - A pessoa absolutamente incapaz, da qual seja tutor ou curador'), ('12 - Ex-cônjuge'), ('99 - Agregado/Outros')
) AS v(d) WHERE NOT EXISTS (SELECT 1 FROM esoc_tipo_dependente x WHERE x.descricao = v.d);

-- The kinds of road a tyre runs on, which a tyre's movement takes (MovimentoPneuFrame).
INSERT INTO tipo_via_veiculo (descricao) SELECT v.d FROM (VALUES ('Urbana'), ('Rodoviária'), ('Fora de estrada')) AS v(d)
WHERE NOT EXISTS (SELECT 1 FROM tipo_via_veiculo x WHERE x.descricao = v.d);

-- The groups of towns that the dynamic price tables' regions pick: the country's five regions.
INSERT INTO grupo_cidades (descricao) SELECT v.d FROM (VALUES ('Norte'), ('Nordeste'), ('Centro-Oeste'), ('Sudeste'), ('Sul')) AS v(d)
WHERE NOT EXISTS (SELECT 1 FROM grupo_cidades x WHERE x.descricao = v.d);

-- The finder's search definition of the towns, through which an address picks its town (EnderecoFrame and the other town
-- fields): by name, IBGE code or state.
WITH sc AS (
    INSERT INTO search_class (descricao, vo_class) SELECT 'Cidade', 'com.touchcomp.basementor.model.vo.Cidade'
    WHERE NOT EXISTS (SELECT 1 FROM search_class x WHERE x.vo_class = 'com.touchcomp.basementor.model.vo.Cidade') RETURNING id_search_class
)
INSERT INTO search_class_field (descricao, path_field, field_class, field_type_opt, visible_opt, indice, perc_size, default_criteria, id_search_class)
SELECT f.descricao, f.path_field, f.field_class, 0, 1, f.indice, f.tamanho, f.criterio, sc.id_search_class
FROM sc, (VALUES ('Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Cidade', 'descricao', 'java.lang.String', 1, 50, 9),
    ('Código IBGE', 'codIbgeCompleto', 'java.lang.String', 2, 20, 0), ('UF', 'uf.sigla', 'java.lang.String', 3, 15, 0)) AS f(descricao, path_field, field_class, indice, tamanho, criterio);

-- The natures of the operation of an RPS (ABRASF): 1 taxed in the town, 2 taxed outside it, 3 exempt, 4 immune,
-- 5 suspended by a court decision, 6 suspended by an administrative proceeding.
INSERT INTO natureza_operacao_rps (codigo) SELECT v.c FROM (VALUES ('1'), ('2'), ('3'), ('4'), ('5'), ('6')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM natureza_operacao_rps x WHERE x.codigo = v.c);

-- The natures of the base of the PIS/COFINS credit (NAT_BC_CRED of the EFD-Contribuições, its table 4.3.7).
INSERT INTO natureza_bc_credito (descricao) SELECT v.d FROM (VALUES
    ('01 - Aquisição de bens para revenda'), ('02 - Aquisição de bens utilizados como insumo'), ('03 - Aquisição de serviços utilizados como insumo'),
    ('04 - Energia elétrica e térmica, inclusive sob a forma de vapor'), ('05 - Aluguéis de prédios'), ('06 - Aluguéis de máquinas e equipamentos'),
    ('07 - Armazenagem de mercadoria e frete na operação de venda'), ('08 - Contraprestações de arrendamento mercantil'),
    ('09 - Máquinas, equipamentos e outros bens incorporados ao ativo imobilizado (crédito sobre encargos de depreciação)'),
    ('10 - Máquinas, equipamentos e outros bens incorporados ao ativo imobilizado (crédito com base no valor de aquisição)'),
    ('11 - Amortização e depreciação de edificações e benfeitorias em imóveis'), ('12 - Devolução de vendas sujeitas à incidência não-cumulativa'),
    ('13 - Outras operações com direito a crédito'), ('14 - Atividade de transporte de cargas - subcontratação'),
    ('15 - Atividade imobiliária - custo incorrido de unidade imobiliária'), ('16 - Atividade imobiliária - custo orçado de unidade não concluída'),
    ('17 - Atividade de prestação de serviços de limpeza, conservação e manutenção - vale-transporte, vale-refeição ou vale-alimentação, fardamento ou uniforme'),
    ('18 - Estoque de abertura de bens')
) AS v(d) WHERE NOT EXISTS (SELECT 1 FROM natureza_bc_credito x WHERE x.descricao = v.d);

-- The NF-e's layout versions that the notes and the billing options compare, the current one active.
INSERT INTO versao_n_fe (codigo, ativo) SELECT v.c, v.a FROM (VALUES ('4.00', 1), ('3.10', 0)) AS v(c, a)
WHERE NOT EXISTS (SELECT 1 FROM versao_n_fe x WHERE x.codigo = v.c);

-- The reasons of the ICMS relief (motDesICMS of the NF-e), which the ICMS fiscal model and the notes' items pick.
INSERT INTO motivo_desoneracao_icms (codigo, descricao) SELECT v.c, v.c || ' - ' || v.d FROM (VALUES
    ('1', 'Táxi'), ('3', 'Produtor Agropecuário'), ('4', 'Frotista/Locadora'), ('5', 'Diplomático/Consular'),
    ('6', 'Utilitários e Motocicletas da Amazônia Ocidental e Áreas de Livre Comércio'), ('7', 'SUFRAMA'), ('8', 'Venda a Órgão Público'),
    ('9', 'Outros'), ('10', 'Deficiente Condutor'), ('11', 'Deficiente Não Condutor'), ('12', 'Órgão de fomento e desenvolvimento agropecuário'),
    ('16', 'Olimpíadas Rio 2016'), ('90', 'Solicitado pelo Fisco')
) AS v(c, d) WHERE NOT EXISTS (SELECT 1 FROM motivo_desoneracao_icms x WHERE x.codigo = v.c);

-- The finder's search definitions of the records that a new installation's first jobs find (the people, customers,
-- suppliers, products, fiscal models, natures of operation, payment conditions and means, orders, own invoices, person
-- categories, companies, units, CFOPs, NCMs, CNAEs and ST categories), each by its identifier and what names it; a
-- definition already there is kept.
WITH f(vo, descricao, path_field, field_class, indice, tamanho, criterio) AS (VALUES
    ('Pessoa', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Pessoa', 'Nome', 'nome', 'java.lang.String', 1, 45, 9),
    ('Pessoa', 'Nome fantasia', 'nomeFantasia', 'java.lang.String', 2, 25, 9), ('Pessoa', 'CNPJ/CPF', 'complemento.cnpj', 'java.lang.String', 3, 15, 0),
    ('Cliente', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Cliente', 'Nome', 'pessoa.nome', 'java.lang.String', 1, 60, 9),
    ('Cliente', 'CNPJ/CPF', 'pessoa.complemento.cnpj', 'java.lang.String', 2, 25, 0),
    ('UnidadeFatCliente', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('UnidadeFatCliente', 'Unidade', 'descricao', 'java.lang.String', 1, 40, 9),
    ('UnidadeFatCliente', 'Cliente', 'cliente.pessoa.nome', 'java.lang.String', 2, 45, 9),
    ('Fornecedor', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Fornecedor', 'Nome', 'pessoa.nome', 'java.lang.String', 1, 60, 9),
    ('Fornecedor', 'CNPJ/CPF', 'pessoa.complemento.cnpj', 'java.lang.String', 2, 25, 0),
    ('Produto', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Produto', 'Nome', 'nome', 'java.lang.String', 1, 60, 9),
    ('Produto', 'Código auxiliar', 'codigoAuxiliar', 'java.lang.String', 2, 25, 0),
    ('ModeloFiscal', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('ModeloFiscal', 'Descrição', 'descricao', 'java.lang.String', 1, 85, 9),
    ('NaturezaOperacao', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('NaturezaOperacao', 'Descrição', 'descricao', 'java.lang.String', 1, 85, 9),
    ('CondicoesPagamento', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('CondicoesPagamento', 'Nome', 'nome', 'java.lang.String', 1, 85, 9),
    ('MeioPagamento', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('MeioPagamento', 'Descrição', 'descricao', 'java.lang.String', 1, 85, 9),
    ('Pedido', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Pedido', 'Emissão', 'dataEmissao', 'java.util.Date', 1, 20, 0),
    ('Pedido', 'Cliente', 'unidadeFatCliente.cliente.pessoa.nome', 'java.lang.String', 2, 65, 9),
    ('NotaFiscalPropria', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('NotaFiscalPropria', 'Número', 'numeroNota', 'java.lang.Integer', 1, 20, 0),
    ('NotaFiscalPropria', 'Série', 'serie', 'java.lang.String', 2, 10, 0), ('NotaFiscalPropria', 'Emissão', 'dataEmissaoNota', 'java.util.Date', 3, 20, 0),
    ('CategoriaPessoa', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('CategoriaPessoa', 'Descrição', 'descricao', 'java.lang.String', 1, 85, 9),
    ('Empresa', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Empresa', 'Nome', 'pessoa.nome', 'java.lang.String', 1, 85, 9),
    ('UnidadeMedida', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('UnidadeMedida', 'Sigla', 'sigla', 'java.lang.String', 1, 85, 9),
    ('Cfop', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Cfop', 'Código', 'codigo', 'java.lang.String', 1, 15, 9),
    ('Cfop', 'Descrição', 'descricao', 'java.lang.String', 2, 70, 10),
    ('Ncm', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Ncm', 'Código', 'codigo', 'java.lang.String', 1, 85, 9),
    ('CNAE', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('CNAE', 'Código', 'codigo', 'java.lang.String', 1, 20, 9),
    ('CNAE', 'Descrição', 'descricao', 'java.lang.String', 2, 65, 10),
    ('CategoriaSt', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('CategoriaSt', 'Nome', 'nome', 'java.lang.String', 1, 85, 9)
), sc AS (
    INSERT INTO search_class (descricao, vo_class)
    SELECT DISTINCT f.vo, 'com.touchcomp.basementor.model.vo.' || f.vo FROM f
    WHERE NOT EXISTS (SELECT 1 FROM search_class x WHERE x.vo_class = 'com.touchcomp.basementor.model.vo.' || f.vo) RETURNING id_search_class, descricao
)
INSERT INTO search_class_field (descricao, path_field, field_class, field_type_opt, visible_opt, indice, perc_size, default_criteria, id_search_class)
SELECT f.descricao, f.path_field, f.field_class, 0, 1, f.indice, f.tamanho, f.criterio, sc.id_search_class FROM f JOIN sc ON sc.descricao = f.vo;

-- Issue 30, records that no screen registers and that screens of the menu ask for first. The company's RH record, which
-- the period opening, the payroll's remittance and return and the payroll calculation read (StaticObjects.getEmpresaRh):
-- every option off, no rates, the payroll's titles made by the user (tipo_titulo_folha 2 makes them on closing).
INSERT INTO empresa_rh (id_empresa, ajustar_conta_inss_provisao, automatizar_afastamento_temporario, automatizar_alteracao_contratual,
    automatizar_aviso_trabalhado, buscar_apenas_autonomo_rpa, buscar_contribuicao_sindical, buscar_numero_registro,
    calcular_dsr_por_dias_restantes, calcular_irrf_plr, calcular_mensalistas_trinta_dias, contabilizar_provisao_gerencial_mensal,
    criar_historico_horario, descartar_atestado2230, gerar_adiantamento_integral, gerar_arredondamento, gerar_dsr_adiconal_noturno,
    gerar_dsrhora_extra, gerar_lancamentos_gerenciais, gerar_requisicao_para_epi, gerar_salario_familia, liberacao_edicao_abertura,
    meses_apuracao_banco_horas, permitir_salario_negativo, possui_desoneracao, ratear_dias_adiantamento_competencia,
    ratear_eventos_ferias, tipo_titulo_folha, variacao_pagamento_folha, aliquota_pis, dias_direito_add, fator_divisor, indice_fap,
    perc_aposentadoria_especial25_anos, perc_bc_frete, perc_empresa, perc_frete, perc_rat, perc_senat, perc_sest, perc_terceiros)
SELECT e.id_emp, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
FROM empresa e WHERE NOT EXISTS (SELECT 1 FROM empresa_rh r WHERE r.id_empresa = e.id_emp);

-- The FTP server that the patches' and versions' screens send their files to (ControlePatchesFrame, TipoBDVersaoFrame,
-- SuiteVersaoFrame): this machine's, with an anonymous login.
INSERT INTO servidor_ftp (endereco, usuario, senha) SELECT 'localhost', 'anonymous', '' WHERE NOT EXISTS (SELECT 1 FROM servidor_ftp);

-- The kinds of a tyre's movement and the tyre's retreading stages, under the ids the tyre movement screen compares
-- (MovimentoPneuFrame): 1 stock, 2 put on a vehicle (vehicle, position and road), 3 retreading (the next stage), 4 written
-- off (no tread left; stage 5), 5 repair (stage 6); stages 1 new, 2 to 4 the first three retreadings, 5 written off (the
-- tyre moves no more), 6 repaired, 7 to 9 the fourth to sixth retreadings.
INSERT INTO tipo_movimento_pneu (id_tipo_movimento_pneu, descricao) SELECT v.i, v.d FROM (VALUES (1, 'Estoque'), (2, 'Colocação'),
    (3, 'Recapagem'), (4, 'Baixa'), (5, 'Conserto')) AS v(i, d)
WHERE NOT EXISTS (SELECT 1 FROM tipo_movimento_pneu x WHERE x.id_tipo_movimento_pneu = v.i);
SELECT setval(pg_get_serial_sequence('tipo_movimento_pneu', 'id_tipo_movimento_pneu'), greatest(5, (SELECT max(id_tipo_movimento_pneu) FROM tipo_movimento_pneu)));
INSERT INTO recap (id_recap, descricao) SELECT v.i, v.d FROM (VALUES (1, 'Novo'), (2, '1ª Recapagem'), (3, '2ª Recapagem'),
    (4, '3ª Recapagem'), (5, 'Baixado'), (6, 'Consertado'), (7, '4ª Recapagem'), (8, '5ª Recapagem'), (9, '6ª Recapagem')) AS v(i, d)
WHERE NOT EXISTS (SELECT 1 FROM recap x WHERE x.id_recap = v.i);
SELECT setval(pg_get_serial_sequence('recap', 'id_recap'), greatest(9, (SELECT max(id_recap) FROM recap)));

-- The company's sales options (the product and quotation screens, StaticObjects.getOpcoesVendas) and rental options (the
-- rental group and readings screens, StaticObjects.getOpcoesLocacao), which no screen registers: every option off (a
-- quotation's item needs its fiscal model, a contract is the customer's, an excess over an asset's maximum is refused).
INSERT INTO opcoes_vendas (id_empresa, alterar_cotacao_pedido_faturado, permitir_salvar_cotacao_sem_modelo_fiscal, usar_classificacao_produtos)
SELECT e.id_emp, 0, 0, 0 FROM empresa e WHERE NOT EXISTS (SELECT 1 FROM opcoes_vendas o WHERE o.id_empresa = e.id_emp);
INSERT INTO opcoes_locacao (id_empresa, gerar_requisicao, gerar_transferencia, opcoes_aviso_capacidade, tipo_pessoa_contrato)
SELECT e.id_emp, 0, 0, 0, 0 FROM empresa e WHERE NOT EXISTS (SELECT 1 FROM opcoes_locacao o WHERE o.id_empresa = e.id_emp);

-- The payroll's calculation types, which no screen registers and the period opening lists (AberturaPeriodoFrame), each of
-- the payroll kind (tipo_folha) the calculation dispatches on (CalculoEventoUtilities): 0 monthly payroll, 1 holidays,
-- 2 13th salary, 3 rescission, 4 salary advance, 5 13th salary advance, 6 complementary payroll, 7 13th salary
-- complement, 8 complementary rescission; none rounds.
INSERT INTO tipo_calculo (descricao, tipo_folha, gerar_arrendondamento) SELECT v.d, v.t, 0 FROM (VALUES ('Folha de Pagamento', 0), ('Férias', 1),
    ('13º Salário', 2), ('Rescisão', 3), ('Adiantamento Salarial', 4), ('Adiantamento do 13º Salário', 5), ('Folha Complementar', 6),
    ('Complemento do 13º Salário', 7), ('Rescisão Complementar', 8)) AS v(d, t)
WHERE NOT EXISTS (SELECT 1 FROM tipo_calculo x WHERE x.tipo_folha = v.t);

-- Issue 41 (payroll): what an employee's registration, his sheet and his rescission need first and no screen registers.
-- The kinds of employee under the identifiers the payroll compares (CalculoEventoUtilities, ColaboradorDAO): 0 employee,
-- 1 self-employed, 2 self-employed carrier (its INSS base the company's freight share), 3 young apprentice (FGTS at 2%),
-- 7 partner, those bound by a contract of employment (S-2200) so flagged. The sheet's statuses that the period opening and
-- the calculation set: 1 normal, 3 rescission. The eSocial's rubric types (tpRubr of the S-1010) that the calculation
-- compares: 1 earning, 2 deduction, 3 informative, 4 informative deducting. One function. The events, earnings with their
-- calculation types, by the variables of their calculations: the monthly payroll's salary (the days of the month paid:
-- worked, off and holidays), the rescission's balance of salary and indemnified notice (FGTS only), codes 1 to 3, which
-- the sum of the fixed events leaves out as the salary's, and the maternity salary (code 1006, as the payroll's queries
-- read it), the company's RH record's, which the calculation of every normal sheet asks for. The kinds of rescission with
-- the CAGED's codes of dismissal, the resignation so flagged, each with its recisao, whose description the period opening
-- gives the sheet of the dismissed (AberturaPeriodoFrame). The events' finder searches by code and description.
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) SELECT v.i, v.d, v.c FROM (VALUES (0, 'Empregado', 1),
    (1, 'Autônomo', 0), (2, 'Autônomo (frete)', 0), (3, 'Jovem aprendiz', 1), (7, 'Sócio', 0)) AS v(i, d, c)
WHERE NOT EXISTS (SELECT 1 FROM tipo_colaborador x WHERE x.id_tipo_colaborador = v.i);
SELECT setval(pg_get_serial_sequence('tipo_colaborador', 'id_tipo_colaborador'), greatest(7, (SELECT max(id_tipo_colaborador) FROM tipo_colaborador)));
INSERT INTO status_folha_pagamento (codigo) SELECT v.c FROM (VALUES (1), (3)) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM status_folha_pagamento x WHERE x.codigo = v.c);
INSERT INTO esoc_tipo_rubrica (codigo) SELECT v.c FROM (VALUES ('1'), ('2'), ('3'), ('4')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM esoc_tipo_rubrica x WHERE x.codigo = v.c);
INSERT INTO funcao (descricao) SELECT 'Auxiliar administrativo' WHERE NOT EXISTS (SELECT 1 FROM funcao);
INSERT INTO evento (codigo, descricao, formula, tipo_evento, tipo_referencia_padrao, valor_referencia_padrao, utilizar_desconto_imposto_formula,
    processo_judicial_trabalhista) SELECT v.c, v.d, v.f, 0, 0, 0, 0, 0 FROM (VALUES (1, 'Salário', '@salario@/30*(@dias_trabalhados@+@dias_folgas@+@dias_feriados@)'),
    (2, 'Saldo de salário', '@maior_salario@/30*@dias_trabalhados@'), (3, 'Aviso prévio indenizado', '@maior_salario@/30*@dias_aviso_indenizado@'),
    (1006, 'Salário maternidade', '@salario@/30*@dias_maternidade@')) AS v(c, d, f)
WHERE NOT EXISTS (SELECT 1 FROM evento x WHERE x.codigo = v.c);
INSERT INTO tipo_calculo_evento (id_evento, id_tipo_calculo, id_esoc_tipo_rubrica, incidencia_inss, incidencia_irrf, incidencia_fgts,
    incidencia_pis, incidencia_salario_familia, compe_drshora_extra, compoe_dsradd_noturno, compoe_dsrcomissao, compoe_irrf_ppl, media_ferias,
    media_aviso_previo, media13_salario, media_afastamentos)
SELECT e.id_evento, (SELECT min(t.id_tipo_calculo) FROM tipo_calculo t WHERE t.tipo_folha = v.f),
    (SELECT min(r.id_esoc_tipo_rubrica) FROM esoc_tipo_rubrica r WHERE r.codigo = '1'), v.i, v.i, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
FROM evento e JOIN (VALUES (1, 0, 1), (2, 3, 1), (3, 3, 0), (1006, 0, 1)) AS v(c, f, i) ON e.codigo = v.c
WHERE NOT EXISTS (SELECT 1 FROM tipo_calculo_evento x WHERE x.id_evento = e.id_evento);
UPDATE empresa_rh r SET id_tipo_calculo_maternidade = t.id_tipo_calculo_evento FROM tipo_calculo_evento t JOIN evento e ON e.id_evento = t.id_evento
WHERE e.codigo = 1006 AND r.id_tipo_calculo_maternidade IS NULL;
WITH v(c, d, p) AS (VALUES ('31', 'Dispensa sem justa causa', 0), ('32', 'Dispensa por justa causa', 0), ('40', 'A pedido (espontâneo)', 1),
    ('43', 'Término de contrato por prazo determinado', 0), ('45', 'Término de contrato', 0), ('50', 'Aposentadoria', 0), ('60', 'Morte', 0),
    ('80', 'Transferência de saída', 0), ('90', 'Acordo entre empregado e empregador', 0)
), n AS (
    SELECT v.* FROM v WHERE NOT EXISTS (SELECT 1 FROM cadastro_recisao x WHERE x.codigo_caged = v.c)
), r AS (
    INSERT INTO recisao (descricao) SELECT n.c::smallint FROM n RETURNING id_recisao, descricao
)
INSERT INTO cadastro_recisao (codigo_caged, descricao, pedido_demissao, id_recisao) SELECT n.c, n.c || ' - ' || n.d, n.p, r.id_recisao
FROM n JOIN r ON r.descricao = n.c::smallint;
WITH f(descricao, path_field, field_class, indice, tamanho, criterio) AS (VALUES ('Identificador', 'identificador', 'java.lang.Long', 0, 15, 0),
    ('Código', 'evento.codigo', 'java.lang.Long', 1, 15, 0), ('Evento', 'evento.descricao', 'java.lang.String', 2, 45, 9),
    ('Tipo de cálculo', 'tipoCalculo.descricao', 'java.lang.String', 3, 25, 9)
), sc AS (
    INSERT INTO search_class (descricao, vo_class) SELECT 'TipoCalculoEvento', 'com.touchcomp.basementor.model.vo.TipoCalculoEvento'
    WHERE NOT EXISTS (SELECT 1 FROM search_class x WHERE x.vo_class = 'com.touchcomp.basementor.model.vo.TipoCalculoEvento') RETURNING id_search_class
)
INSERT INTO search_class_field (descricao, path_field, field_class, field_type_opt, visible_opt, indice, perc_size, default_criteria, id_search_class)
SELECT f.descricao, f.path_field, f.field_class, 0, 1, f.indice, f.tamanho, f.criterio, sc.id_search_class FROM f, sc;

-- The company's financial options, which no screen registers and the settling of titles, the payment borderôs and the
-- inspection groups ask for first (StaticObjects.getOpcaoFinanceira): every option off, no interest or fine, no
-- document type, payment means or portfolio of their own.
INSERT INTO opcoes_financeiras (id_empresa, agrupar_baixa_cnab, bloquear_baixa_desc_maior, bloquear_baixa_pag_maior, bloquear_titulos,
    enviar_copia_email, gerar_tit_cheque_dev, gerar_titulos_eventos_folha, perc_juros_mes, perc_multa, permitir_renegociacao_valor_titulo_diferente,
    tipo_alteracao_baixa, tipo_analise_credito_cliente, tipo_numero_titulo, verifica_limite_nfpropria, verifica_limite_pedido)
SELECT e.id_emp, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 FROM empresa e
WHERE NOT EXISTS (SELECT 1 FROM opcoes_financeiras o WHERE o.id_empresa = e.id_emp);

-- The company's NFS-e billing options, which no screen registers and the inspection groups ask for first
-- (StaticObjects.getOpcoesFaturamentoNFSE; the rental groups and the CT-e import read them too): no RPS made on
-- importing an XML, the RPS type 1 (RPS), no default service, nature, special regime, certificate or BI of their own; and
-- the NFS-e web service that an RPS is sent to, on this machine.
INSERT INTO opcoes_faturamento_nf_se (id_empresa, gerar_rpsaut_imp_xml, id_tipo_rps)
SELECT e.id_emp, 0, (SELECT t.id_tipo_rps FROM tipo_rps t WHERE t.codigo = 1 ORDER BY t.id_tipo_rps LIMIT 1) FROM empresa e
WHERE NOT EXISTS (SELECT 1 FROM opcoes_faturamento_nf_se o WHERE o.id_empresa = e.id_emp);
INSERT INTO endereco_web_serv_nf_se (id_opcoes_faturamento_nf_se, servidor, url_web_service)
SELECT o.id_opcoes_faturamento_nf_se, 'localhost', 'https://localhost/webiss/NfseServices.svc' FROM opcoes_faturamento_nf_se o
WHERE NOT EXISTS (SELECT 1 FROM endereco_web_serv_nf_se w WHERE w.id_opcoes_faturamento_nf_se = o.id_opcoes_faturamento_nf_se);

-- The company's asset options, which no screen registers and the asset write-off asks for first
-- (StaticObjects.getOpcoesPatrimonio): the CIAP's exits count every ICMS incidence in their total and the taxed ones
-- (CST 00, 10, 20 and 70 of every origin) as taxed; no profit or loss account of their own.
INSERT INTO opcoes_patrimonio (id_empresa) SELECT e.id_emp FROM empresa e
WHERE NOT EXISTS (SELECT 1 FROM opcoes_patrimonio o WHERE o.id_empresa = e.id_emp);
INSERT INTO opcoes_patrimonio_incidencia_icms_totais (id_opcoes_patrimonio, id_incidencia_icms)
SELECT o.id_opcoes_patrimonio, i.id_incidencia_icms FROM opcoes_patrimonio o, incidencia_icms i
WHERE NOT EXISTS (SELECT 1 FROM opcoes_patrimonio_incidencia_icms_totais x WHERE x.id_opcoes_patrimonio = o.id_opcoes_patrimonio);
INSERT INTO opcoes_patrimonio_incidencia_icms_trib (id_opcoes_patrimonio, id_incidencia_icms)
SELECT o.id_opcoes_patrimonio, i.id_incidencia_icms FROM opcoes_patrimonio o, incidencia_icms i
WHERE length(i.codigo) = 3 AND substr(i.codigo, 2) IN ('00', '10', '20', '70')
AND NOT EXISTS (SELECT 1 FROM opcoes_patrimonio_incidencia_icms_trib x WHERE x.id_opcoes_patrimonio = o.id_opcoes_patrimonio);

-- The company's counter order options, which no screen registers and the counter order and its returns ask for first
-- (StaticObjects.getOpcoesPedidoComercio): every warning and display option off, no addition, discount or discount
-- allowed without a permitted user, no stock centre, accounts or item situations of their own; the seeded
-- Administradores may close an order and cancel its items.
INSERT INTO opcoes_pedido_comercio (id_empresa, avisar_cnpj_cpf, avisar_data_nascimento, avisar_email, avisar_rg, exibir_data_entrada,
    exibir_estoque_pedido, exibir_identificador_pedido, exibir_nome_cliente, exibir_numero_cartao, limite_perc_desconto_geral,
    obrigar_cartao_consumo, percentual_acrescimo, percentual_desconto)
SELECT e.id_emp, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 FROM empresa e
WHERE NOT EXISTS (SELECT 1 FROM opcoes_pedido_comercio o WHERE o.id_empresa = e.id_emp);
INSERT INTO opcoes_pedido_comercio_grupo_confimar_ped (id_opcoes_pedido_comercio, id_grupo)
SELECT o.id_opcoes_pedido_comercio, g.id_grupo FROM opcoes_pedido_comercio o, grupo g WHERE g.descricao = 'Administradores'
AND NOT EXISTS (SELECT 1 FROM opcoes_pedido_comercio_grupo_confimar_ped x WHERE x.id_opcoes_pedido_comercio = o.id_opcoes_pedido_comercio);
INSERT INTO opcoes_pedido_comercio_grupo_cancela_item_ped (id_opcoes_pedido_comercio, id_grupo)
SELECT o.id_opcoes_pedido_comercio, g.id_grupo FROM opcoes_pedido_comercio o, grupo g WHERE g.descricao = 'Administradores'
AND NOT EXISTS (SELECT 1 FROM opcoes_pedido_comercio_grupo_cancela_item_ped x WHERE x.id_opcoes_pedido_comercio = o.id_opcoes_pedido_comercio);

-- The company's transport billing options, which no screen registers and the CT-e import asks for first
-- (StaticObjects.getOpcoesFaturamentoTransp): every option off (the freight components of an imported CT-e typed by
-- hand, the tomador not keyed by sender and recipient), the CT-e in the test environment (2, homologation); no CT-e
-- version, operation types, category, product, e-mail, certificate or relationship options of their own.
INSERT INTO opcoes_faturamento_transp (id_empresa, buscar_conj_transp_gerar_cte, calc_comp_frete_imp_cte_xml, controle_insercao_cte,
    criar_atualizar_expedidor, criar_atualizar_recebedor, criar_prod_pred_cte_auto, filtrar_cnpj_geracao_cte, gerar_boleto_fatura,
    gerar_tipo_oper_unificado, importar_peso_xmlnfe, imprimir_obs_contrib_fisco, inf_cnpj_transp_agreg_down_xml, integra_prod_perigosos,
    opcao_rps_imp_cte, tipo_ambiente, usar_tomador_remetente_destinatario)
SELECT e.id_emp, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0 FROM empresa e
WHERE NOT EXISTS (SELECT 1 FROM opcoes_faturamento_transp o WHERE o.id_empresa = e.id_emp);

-- The CT-e layout versions that the code knows (the lot's send, the cancellation and the correction letter compare the
-- codes 2.00 and 3.00), and the MDF-e layout version 3.00 that the MDF-e written by the code declares; no screen
-- registers them. The company's transport billing options take the CT-e version 3.00, the one the CT-e files bear.
INSERT INTO versao_c_te (codigo) SELECT v.codigo FROM (VALUES ('2.00'), ('3.00')) AS v(codigo)
WHERE NOT EXISTS (SELECT 1 FROM versao_c_te x WHERE x.codigo = v.codigo);
INSERT INTO versao_manifesto_cte (codigo) SELECT '3.00'
WHERE NOT EXISTS (SELECT 1 FROM versao_manifesto_cte x WHERE x.codigo = '3.00');
UPDATE opcoes_faturamento_transp SET id_versao_c_te = (SELECT min(v.id_versao_c_te) FROM versao_c_te v WHERE v.codigo = '3.00')
WHERE id_versao_c_te IS NULL;

-- The transport relationship options, which no screen registers and the CT-e's XML export and e-mail read through the
-- transport billing options: the CT-e XML files kept after the program ends, no e-mail sent to any party nor copied,
-- no e-mail server or model of their own.
INSERT INTO opcoes_relac_transporte (excluir_xml_sistema, enviar_copia_email_fat, enviar_email_dest_canc, enviar_email_dest_fat,
    enviar_email_exp_canc, enviar_email_exp_fat, enviar_email_rec_canc, enviar_email_rec_fat, enviar_email_rem_canc, enviar_email_rem_fat,
    enviar_email_tom_canc, enviar_email_tom_fat, enviar_email_transp_agregado_canc, enviar_email_transp_agregado_fat)
SELECT 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 WHERE NOT EXISTS (SELECT 1 FROM opcoes_relac_transporte);
UPDATE opcoes_faturamento_transp SET id_opcoes_relac_transporte = (SELECT min(id_opcoes_relac_transporte) FROM opcoes_relac_transporte)
WHERE id_opcoes_relac_transporte IS NULL;

-- The company's MDF-e billing options, which no screen registers and the MDF-e's send reads
-- (StaticObjects.getOpcoesFaturamentoManifestoCte): the MDF-e in the test environment (2, homologation), version 3.00,
-- no certificate of their own.
INSERT INTO opcoes_faturamento_manifesto_cte (id_empresa, tipo_ambiente, id_versao_manifesto_cte)
SELECT e.id_emp, 2, (SELECT min(v.id_versao_manifesto_cte) FROM versao_manifesto_cte v WHERE v.codigo = '3.00') FROM empresa e
WHERE NOT EXISTS (SELECT 1 FROM opcoes_faturamento_manifesto_cte o WHERE o.id_empresa = e.id_emp);

-- Sending and closing an MDF-e (i44): the records that the manifest's lot and events read and no screen registers. The
-- MDF-e's emission types (tpEmis 1 normal, 2 contingency), the SEFAZ MDF-e services of every state for the normal
-- emission, on this machine (the SEFAZ stand-in answers them), and the emission period of the normal emission, which a
-- manifest saved on its screen takes. The official kinds of running gear (tpRod) and of body (tpCar) that the vehicle
-- screen offers and the MDF-e's vehicles carry, and one vehicle set, which the manifest carries and no screen registers:
-- the driver MOTORISTA MODELO with a truck of its own as the main plate, from 2020 on.
INSERT INTO tipo_emissao_manifesto_cte (codigo) SELECT v.c FROM (VALUES (1), (2)) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM tipo_emissao_manifesto_cte x WHERE x.codigo = v.c);
INSERT INTO conf_conexao_manifesto_cte_uf (id_unidade_federativa, id_tipo_manifesto_emissao_c_te, servidor, url_recepcao_hom,
    url_recepcao_prod, url_ret_recepcao_hom, url_ret_recepcao_prod, url_consulta_hom, url_consulta_prod, url_evento_hom,
    url_evento_prod, url_status_serv_hom, url_status_serv_prod)
SELECT u.id_uf, (SELECT min(t.id_tipo_emissao_manifesto_cte) FROM tipo_emissao_manifesto_cte t WHERE t.codigo = 1), 'localhost',
    'https://localhost/ws/MDFeRecepcao', 'https://localhost/ws/MDFeRecepcao', 'https://localhost/ws/MDFeRetRecepcao',
    'https://localhost/ws/MDFeRetRecepcao', 'https://localhost/ws/MDFeConsulta', 'https://localhost/ws/MDFeConsulta',
    'https://localhost/ws/MDFeRecepcaoEvento', 'https://localhost/ws/MDFeRecepcaoEvento', 'https://localhost/ws/MDFeStatusServico',
    'https://localhost/ws/MDFeStatusServico'
FROM uf u WHERE NOT EXISTS (SELECT 1 FROM conf_conexao_manifesto_cte_uf c WHERE c.id_unidade_federativa = u.id_uf);
INSERT INTO periodo_emissao_manifesto_cte (id_tipo_emissao_manifesto_c_te)
SELECT min(t.id_tipo_emissao_manifesto_cte) FROM tipo_emissao_manifesto_cte t WHERE t.codigo = 1
HAVING NOT EXISTS (SELECT 1 FROM periodo_emissao_manifesto_cte);
INSERT INTO tipo_rodado_veiculo (codigo, descricao)
SELECT v.c, v.d FROM (VALUES ('01', 'Truck'), ('02', 'Toco'), ('03', 'Cavalo Mecânico'), ('04', 'VAN'), ('05', 'Utilitário'), ('06', 'Outros')) AS v(c, d)
WHERE NOT EXISTS (SELECT 1 FROM tipo_rodado_veiculo x WHERE x.codigo = v.c);
INSERT INTO tipo_carroceria_veiculo (codigo, descricao)
SELECT v.c, v.d FROM (VALUES ('00', 'Não aplicável'), ('01', 'Aberta'), ('02', 'Fechada/Baú'), ('03', 'Granelera'), ('04', 'Porta Container'),
    ('05', 'Sider')) AS v(c, d)
WHERE NOT EXISTS (SELECT 1 FROM tipo_carroceria_veiculo x WHERE x.codigo = v.c);
WITH comp AS (
    INSERT INTO complemento (cnpj) SELECT '74185296355' WHERE NOT EXISTS (SELECT 1 FROM conjunto_transportador) RETURNING id_complemento
), pes AS (
    INSERT INTO pessoa (nome, ativo, data_cadastro, id_complemento) SELECT 'MOTORISTA MODELO', 1, now(), id_complemento FROM comp RETURNING id_pessoa
), mot AS (
    INSERT INTO motorista (id_pessoa, motorista_proprio) SELECT id_pessoa, 1 FROM pes RETURNING id_motorista
), vei AS (
    INSERT INTO veiculo (placa, numero_renavan, marca_modelo, numero_eixos, peso, cap_peso_transportada, cap_volumetrica_transportada,
        id_tipo_rodado_veiculo, id_tipo_carroceria_veiculo, id_uf_licenciamento)
    SELECT 'TRK1A00', '98765432100', 'CAMINHAO TRUCK', 3, 8000, 14000, 60,
        (SELECT min(t.id_tipo_rodado_veiculo) FROM tipo_rodado_veiculo t WHERE t.codigo = '01'),
        (SELECT min(t.id_tipo_carroceria_veiculo) FROM tipo_carroceria_veiculo t WHERE t.codigo = '02'),
        (SELECT min(u.id_uf) FROM uf u WHERE u.sigla = 'SP')
    FROM mot RETURNING id_veiculo
), con AS (
    INSERT INTO conjunto_transportador (data_inicial, id_motorista) SELECT DATE '2020-01-01', id_motorista FROM mot RETURNING id_conjunto_transportador
)
INSERT INTO conjunto_transp_veiculo (placa_principal, id_conjunto_transportador, id_veiculo)
SELECT 1, con.id_conjunto_transportador, vei.id_veiculo FROM con, vei;
-- The finder's search definitions of the records that the MDF-e's screens find: the CT-es and the manifests by their
-- number, series and issue, the vehicle sets by their driver.
WITH f(vo, descricao, path_field, field_class, indice, tamanho, criterio) AS (VALUES
    ('Cte', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0), ('Cte', 'Número', 'numero', 'java.lang.Long', 1, 20, 0),
    ('Cte', 'Série', 'serie', 'java.lang.String', 2, 10, 0), ('Cte', 'Emissão', 'dataEmissao', 'java.util.Date', 3, 20, 0),
    ('ManifestoCteEletronico', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0),
    ('ManifestoCteEletronico', 'Número', 'numero', 'java.lang.Integer', 1, 20, 0), ('ManifestoCteEletronico', 'Série', 'serie', 'java.lang.String', 2, 10, 0),
    ('ManifestoCteEletronico', 'Emissão', 'dataEmissao', 'java.util.Date', 3, 20, 0),
    ('ConjuntoTransportador', 'Identificador', 'identificador', 'java.lang.Long', 0, 15, 0),
    ('ConjuntoTransportador', 'Motorista', 'motorista.pessoa.nome', 'java.lang.String', 1, 65, 9),
    ('ConjuntoTransportador', 'Data inicial', 'dataInicial', 'java.util.Date', 2, 20, 0)
), sc AS (
    INSERT INTO search_class (descricao, vo_class)
    SELECT DISTINCT f.vo, 'com.touchcomp.basementor.model.vo.' || f.vo FROM f
    WHERE NOT EXISTS (SELECT 1 FROM search_class x WHERE x.vo_class = 'com.touchcomp.basementor.model.vo.' || f.vo) RETURNING id_search_class, descricao
)
INSERT INTO search_class_field (descricao, path_field, field_class, field_type_opt, visible_opt, indice, perc_size, default_criteria, id_search_class)
SELECT f.descricao, f.path_field, f.field_class, 0, 1, f.indice, f.tamanho, f.criterio, sc.id_search_class FROM f JOIN sc ON sc.descricao = f.vo;

-- Issuing a CT-e (i34c): the records that the CT-e's generation from the collection order, its save and the lot's send
-- read and no screen registers. The official codes as the CT-e layout gives them and the code compares them: the CT-e
-- types (tpCTe 0 normal, 1 complement, 2 annulment, 3 substitute; the generation takes the normal one, the only one of
-- its code), the emission types (tpEmis 1 normal, 4 EPEC, 5 FS-DA, 7 SVC-RS, 8 SVC-SP), the modals (01 road, 02 air,
-- 03 waterway, 04 railway, 05 pipeline, 06 multimodal), the service types (tpServ 0 normal, 1 subcontracting,
-- 2 redispatch, 3 intermediate redispatch, 4 multimodal) and the payment forms (forPag 0 paid, 1 to pay, 2 others).
INSERT INTO tipo_cte (codigo) SELECT v.c FROM (VALUES (0), (1), (2), (3)) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM tipo_cte x WHERE x.codigo = v.c);
INSERT INTO tipo_emissao_c_te (codigo) SELECT v.c FROM (VALUES ('1'), ('4'), ('5'), ('7'), ('8')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM tipo_emissao_c_te x WHERE x.codigo = v.c);
INSERT INTO tipo_modal (codigo) SELECT v.c FROM (VALUES ('01'), ('02'), ('03'), ('04'), ('05'), ('06')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM tipo_modal x WHERE x.codigo = v.c);
INSERT INTO tipo_servico_cte (codigo) SELECT v.c FROM (VALUES (0), (1), (2), (3), (4)) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM tipo_servico_cte x WHERE x.codigo = v.c);
INSERT INTO forma_pagto_cte (codigo) SELECT v.c FROM (VALUES ('0'), ('1'), ('2')) AS v(c)
WHERE NOT EXISTS (SELECT 1 FROM forma_pagto_cte x WHERE x.codigo = v.c);
-- The SEFAZ CT-e services of every state for the normal emission, on this machine (the SEFAZ stand-in answers them).
INSERT INTO conf_conexao_c_te_uf (id_unidade_federativa, id_tipo_emissao_c_te, servidor, url_recepcao_hom, url_recepcao_prod,
    url_ret_recepcao_hom, url_ret_recepcao_prod, url_cancelamento_hom, url_cancelamento_prod, url_cons_protocolo_hom,
    url_cons_protocolo_prod, url_status_serv_hom, url_status_serv_prod, url_inutilizacao_hom, url_inutilizacao_prod)
SELECT u.id_uf, (SELECT min(t.id_tipo_emissao_c_te) FROM tipo_emissao_c_te t WHERE t.codigo = '1'), 'localhost',
    'https://localhost/ws/CTeRecepcao', 'https://localhost/ws/CTeRecepcao', 'https://localhost/ws/CTeRetRecepcao',
    'https://localhost/ws/CTeRetRecepcao', 'https://localhost/ws/CTeRecepcaoEvento', 'https://localhost/ws/CTeRecepcaoEvento',
    'https://localhost/ws/CTeConsulta', 'https://localhost/ws/CTeConsulta', 'https://localhost/ws/CTeStatusServico',
    'https://localhost/ws/CTeStatusServico', 'https://localhost/ws/CTeInutilizacao', 'https://localhost/ws/CTeInutilizacao'
FROM uf u WHERE NOT EXISTS (SELECT 1 FROM conf_conexao_c_te_uf c WHERE c.id_unidade_federativa = u.id_uf);
-- The company's active CT-e issue period, in the normal emission.
INSERT INTO periodo_emissao_c_te (id_empresa, ativo, id_tipo_emissao_c_te)
SELECT e.id_emp, 1, (SELECT min(t.id_tipo_emissao_c_te) FROM tipo_emissao_c_te t WHERE t.codigo = '1') FROM empresa e
WHERE NOT EXISTS (SELECT 1 FROM periodo_emissao_c_te p WHERE p.id_empresa = e.id_emp);
-- The CT-e operation type that the transport billing options give the CT-es generated and imported (the fiscal model is
-- found by it), the predominant product of their cargo (the CT-e's proPred) and the category of the senders and
-- recipients that the freight quote and the collection order register.
INSERT INTO tipo_operacao_cte (descricao) SELECT 'NORMAL' WHERE NOT EXISTS (SELECT 1 FROM tipo_operacao_cte);
INSERT INTO produto_predominante_cte (descricao, ativo) SELECT 'DIVERSOS', 1
WHERE NOT EXISTS (SELECT 1 FROM produto_predominante_cte x WHERE x.descricao = 'DIVERSOS');
INSERT INTO categoria_pessoa (descricao, ativo) SELECT 'CONTRIBUINTE', 1
WHERE NOT EXISTS (SELECT 1 FROM categoria_pessoa x WHERE x.descricao = 'CONTRIBUINTE');
UPDATE opcoes_faturamento_transp SET
    id_tipo_operacao_cte_imp_n_fe = coalesce(id_tipo_operacao_cte_imp_n_fe, (SELECT min(id_tipo_operacao_cte) FROM tipo_operacao_cte)),
    id_tipo_operacao_cte_imp_c_te = coalesce(id_tipo_operacao_cte_imp_c_te, (SELECT min(id_tipo_operacao_cte) FROM tipo_operacao_cte)),
    id_produto_predominante_cte = coalesce(id_produto_predominante_cte,
        (SELECT min(p.id_produto_predominante_cte) FROM produto_predominante_cte p WHERE p.descricao = 'DIVERSOS')),
    id_categoria_pessoa = coalesce(id_categoria_pessoa, (SELECT min(c.id_categoria_pessoa) FROM categoria_pessoa c WHERE c.descricao = 'CONTRIBUINTE'));
-- The CT-e's nature of operation (model 57, series 1) and the company's CT-e fiscal model, which no screen registers: a
-- road freight of normal service inside the company's state (origin, destination and taker there), of a contributor
-- sender and recipient, CFOP 5.353, ICMS CST 00 at 12%, PIS/COFINS CST 01 at 1.65% and 7.6%.
INSERT INTO natureza_operacao (descricao, descricao_auxiliar, ativo, serie, data_cadastro, id_modelo_doc_fiscal)
SELECT 'PRESTACAO DE SERVICO DE TRANSPORTE', 'TRANSPORTE', 1, '1', now(), (SELECT min(m.id_modelo_doc_fiscal) FROM modelo_doc_fiscal m WHERE m.codigo = '57')
WHERE NOT EXISTS (SELECT 1 FROM natureza_operacao n JOIN modelo_doc_fiscal m ON m.id_modelo_doc_fiscal = n.id_modelo_doc_fiscal WHERE m.codigo = '57');
INSERT INTO modelo_fiscal_cte (acrescentar_icms_cte, aliquota_cofins, aliquota_icms, aliquota_informada, aliquota_pis, calc_icms_outra_uf,
    reducao_base_calc_icms, id_categoria_pessoa, id_cfop, id_incidencia_icms, id_incidencia_pis_cofins, id_natureza_operacao, id_tipo_modal,
    id_tipo_operacao_cte, id_tipo_servico_cte)
SELECT 0, 7.6, 12.0, 0, 1.65, 0, 0.0,
    (SELECT min(c.id_categoria_pessoa) FROM categoria_pessoa c WHERE c.descricao = 'CONTRIBUINTE'),
    (SELECT min(c.id_cfop) FROM cfop c WHERE c.codigo = '5.353'),
    (SELECT min(i.id_incidencia_icms) FROM incidencia_icms i WHERE i.codigo = '000'),
    (SELECT min(i.id_incidencia_pis_cofins) FROM incidencia_pis_cofins i WHERE i.codigo = '01'),
    (SELECT min(n.id_natureza_operacao) FROM natureza_operacao n JOIN modelo_doc_fiscal m ON m.id_modelo_doc_fiscal = n.id_modelo_doc_fiscal
        WHERE m.codigo = '57'),
    (SELECT min(t.id_tipo_modal) FROM tipo_modal t WHERE t.codigo = '01'),
    (SELECT min(id_tipo_operacao_cte) FROM tipo_operacao_cte),
    (SELECT min(t.id_tipo_servico_cte) FROM tipo_servico_cte t WHERE t.codigo = 0)
WHERE NOT EXISTS (SELECT 1 FROM modelo_fiscal_cte);
INSERT INTO modelo_fiscal_cte_empresas (id_modelo_fiscal_cte, id_empresa)
SELECT m.id_modelo_fiscal_cte, e.id_emp FROM modelo_fiscal_cte m, empresa e
WHERE NOT EXISTS (SELECT 1 FROM modelo_fiscal_cte_empresas x WHERE x.id_modelo_fiscal_cte = m.id_modelo_fiscal_cte);
INSERT INTO modelo_fiscal_cte_unidade_federativas (id_modelo_fiscal_cte, id_unidade_federativa)
SELECT DISTINCT x.id_modelo_fiscal_cte, c.id_uf FROM modelo_fiscal_cte_empresas x JOIN empresa e ON e.id_emp = x.id_empresa
    JOIN pessoa p ON p.id_pessoa = e.id_pessoa JOIN endereco d ON d.id_endereco = p.id_endereco JOIN cidade c ON c.id_cidade = d.id_cidade
WHERE NOT EXISTS (SELECT 1 FROM modelo_fiscal_cte_unidade_federativas u WHERE u.id_modelo_fiscal_cte = x.id_modelo_fiscal_cte);
INSERT INTO modelo_fiscal_cte_unidade_federativas_dest (id_modelo_fiscal_cte, id_unidade_federativa)
SELECT u.id_modelo_fiscal_cte, u.id_unidade_federativa FROM modelo_fiscal_cte_unidade_federativas u
WHERE NOT EXISTS (SELECT 1 FROM modelo_fiscal_cte_unidade_federativas_dest x WHERE x.id_modelo_fiscal_cte = u.id_modelo_fiscal_cte);
INSERT INTO modelo_fiscal_cte_unidade_federativas_tomador (id_modelo_fiscal_cte, id_unidade_federativa)
SELECT u.id_modelo_fiscal_cte, u.id_unidade_federativa FROM modelo_fiscal_cte_unidade_federativas u
WHERE NOT EXISTS (SELECT 1 FROM modelo_fiscal_cte_unidade_federativas_tomador x WHERE x.id_modelo_fiscal_cte = u.id_modelo_fiscal_cte);
-- The freight components that a quote lists, their values typed on it (freight by weight and toll), and the freight table
-- that a quote requires: one for every destination town, with no formula of its own.
INSERT INTO componente_frete (descricao, informar_manualmente) SELECT v.d, 1 FROM (VALUES ('FRETE PESO'), ('PEDAGIO')) AS v(d)
WHERE NOT EXISTS (SELECT 1 FROM componente_frete x WHERE x.descricao = v.d);
INSERT INTO calculo_frete (descricao) SELECT 'FRETE INFORMADO' WHERE NOT EXISTS (SELECT 1 FROM calculo_frete);
INSERT INTO tabela_calculo_frete (descricao, id_calculo_frete) SELECT 'TODAS AS CIDADES', min(c.id_calculo_frete) FROM calculo_frete c
HAVING NOT EXISTS (SELECT 1 FROM tabela_calculo_frete);
