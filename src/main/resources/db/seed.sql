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
