-- The database functions that the program's SQL calls. PrepararBancoDados runs this file after
-- Hibernate has brought the tables up to date.

-- SALDO_TITULOS_PROC: the bills (titulo) with their balance at a date, as the balance listings,
-- the cash flow and the advance payments read them. The arguments, in the callers' order:
-- kind (0 open at the date, 1 all, 2 settled at the date), the date of the balance, issued from,
-- person, collection portfolio, due date, company, provision, compensation date (due date plus
-- the portfolio's days of compensation), payable/receivable (0/1) and registration date, each as
-- a first and last value (null: any), and a last argument that the callers pass as 1 or null and
-- whose use their SQL does not show. A bill counts from its issue date; its write-offs
-- (baixa_titulo) count from their settlement date.
CREATE OR REPLACE FUNCTION saldo_titulos_proc(
        p_tipo integer, p_data_saldo date, p_emissao_inicial date,
        p_pessoa_inicial bigint, p_pessoa_final bigint,
        p_carteira_inicial bigint, p_carteira_final bigint,
        p_vencimento_inicial date, p_vencimento_final date,
        p_empresa_inicial bigint, p_empresa_final bigint,
        p_provisao_inicial integer, p_provisao_final integer,
        p_compensacao_inicial date, p_compensacao_final date,
        p_pag_rec_inicial integer, p_pag_rec_final integer,
        p_cadastro_inicial date, p_cadastro_final date,
        p_opcao integer)
    RETURNS TABLE (id_titulo bigint, id_pessoa bigint, id_carteira bigint, data_emissao date,
        data_vencimento date, valor_titulo double precision, valor_baixa double precision,
        valor_saldo double precision, desconto_financeiro double precision, nome varchar,
        nota integer, nome_carteira varchar, vr_juros double precision,
        vr_desconto double precision, vr_atualizacao_monetaria double precision,
        vr_multa double precision, vr_pis double precision, vr_cofins double precision,
        vr_operacao double precision, observacao text, dif_dias integer,
        valor_juros_atras double precision, valor_desconto_adian double precision,
        valor_saldo_liquido double precision, valor_baixa_renegociacao double precision)
    LANGUAGE sql STABLE AS $$
SELECT s.id_titulo, s.id_pessoa, s.id_carteira_cobranca, s.data_emissao, s.data_vencimento,
       s.valor, s.valor_baixa, s.saldo, s.desconto_financeiro, s.nome, s.nota, s.nome_carteira,
       s.vr_juros, s.vr_desconto, s.vr_atualizacao_monetaria, s.vr_multa, s.vr_pis, s.vr_cofins,
       s.vr_operacao, s.observacao, s.dif_dias, s.juros_atras, s.desconto_adian,
       s.saldo + s.juros_atras - s.desconto_adian, s.valor_baixa_renegociacao
FROM (
    SELECT v.*,
           -- the interest of a day of delay stored on the bill, for each day past due
           CASE WHEN v.saldo > 0 AND v.dif_dias > 0 THEN coalesce(v.vr_juros_dia, 0) * v.dif_dias ELSE 0 END AS juros_atras,
           -- the discount that the bill grants when paid up to its discount date
           CASE WHEN v.saldo > 0 AND v.data_limite_desconto >= p_data_saldo THEN coalesce(v.vr_desconto_condicional, 0) ELSE 0 END AS desconto_adian
    FROM (
        SELECT t.id_titulo, t.id_pessoa, t.id_carteira_cobranca, t.data_emissao, t.data_vencimento,
               coalesce(t.valor, 0) AS valor, coalesce(b.valor, 0) AS valor_baixa,
               round((coalesce(t.valor, 0) - coalesce(b.valor, 0))::numeric, 2)::double precision AS saldo,
               t.desconto_financeiro, p.nome, coalesce(np.numero_nota, nt.numero_nota) AS nota,
               c.nome AS nome_carteira, coalesce(b.vr_juros, 0) AS vr_juros,
               coalesce(b.vr_desconto, 0) AS vr_desconto,
               coalesce(b.vr_atualizacao_monetaria, 0) AS vr_atualizacao_monetaria,
               coalesce(b.vr_multa, 0) AS vr_multa, coalesce(b.vr_pis, 0) AS vr_pis,
               coalesce(b.vr_cofins, 0) AS vr_cofins, coalesce(b.vr_operacao, 0) AS vr_operacao,
               t.observacao, p_data_saldo - t.data_vencimento AS dif_dias, t.vr_juros_dia,
               t.data_limite_desconto, t.vr_desconto_condicional,
               coalesce(b.valor_renegociacao, 0) AS valor_baixa_renegociacao
        FROM titulo t
        INNER JOIN pessoa p ON p.id_pessoa = t.id_pessoa
        LEFT JOIN carteira_cobranca c ON c.id_carteira_cobranca = t.id_carteira_cobranca
        LEFT JOIN inf_pagamento_nf_propria ip ON ip.id_inf_pagamento_nf_propria = t.id_inf_pagamento_nf_propria
        LEFT JOIN nota_propria np ON np.id_nota_propria = ip.id_nota_fiscal_propria
        LEFT JOIN inf_pagamento_nf_terceiros it ON it.id_inf_pagamento_nf_terceiros = t.id_inf_pagamento_nf_terceiros
        LEFT JOIN nota_terceiros nt ON nt.id_nota_fiscal_terceiros = it.id_nota_fiscal_terceiros
        LEFT JOIN LATERAL (
            SELECT sum(bt.valor) AS valor, sum(bt.vr_juros) AS vr_juros, sum(bt.vr_desconto) AS vr_desconto,
                   sum(coalesce(bt.vr_atualizacao_monetaria_paga, 0) + coalesce(bt.vr_atualizacao_monetaria_recebida, 0)) AS vr_atualizacao_monetaria,
                   sum(bt.vr_multa) AS vr_multa, sum(bt.vr_confins) AS vr_cofins, sum(bt.total_operacao) AS vr_operacao,
                   sum((SELECT sum(pc.valor_pis) FROM baixa_titulo_pis_cofins pc WHERE pc.id_baixa_titulo = bt.id_baixa_titulo)) AS vr_pis,
                   sum(CASE WHEN EXISTS (SELECT 1 FROM renegociacao_titulos r WHERE r.id_grupo_de_baixa = g.id_grupo_de_baixa)
                            THEN bt.valor END) AS valor_renegociacao
            FROM baixa_titulo bt
            INNER JOIN grupo_de_baixa_formas gf ON gf.id_grupo_de_baixa_formas = bt.id_grupo_de_baixa_formas
            INNER JOIN grupo_de_baixa g ON g.id_grupo_de_baixa = gf.id_grupo_de_baixa
            WHERE bt.id_titulo = t.id_titulo AND g.data_liquidacao <= p_data_saldo
        ) b ON true
        WHERE t.data_emissao <= p_data_saldo
          AND (p_emissao_inicial IS NULL OR t.data_emissao >= p_emissao_inicial)
          AND (p_pessoa_inicial IS NULL OR t.id_pessoa >= p_pessoa_inicial)
          AND (p_pessoa_final IS NULL OR t.id_pessoa <= p_pessoa_final)
          AND (p_carteira_inicial IS NULL OR t.id_carteira_cobranca >= p_carteira_inicial)
          AND (p_carteira_final IS NULL OR t.id_carteira_cobranca <= p_carteira_final)
          AND (p_vencimento_inicial IS NULL OR t.data_vencimento >= p_vencimento_inicial)
          AND (p_vencimento_final IS NULL OR t.data_vencimento <= p_vencimento_final)
          AND (p_empresa_inicial IS NULL OR t.id_empresa >= p_empresa_inicial)
          AND (p_empresa_final IS NULL OR t.id_empresa <= p_empresa_final)
          AND (p_provisao_inicial IS NULL OR t.provisao >= p_provisao_inicial)
          AND (p_provisao_final IS NULL OR t.provisao <= p_provisao_final)
          AND (p_compensacao_inicial IS NULL OR t.data_vencimento + coalesce(c.dias_conpensacao, 0) >= p_compensacao_inicial)
          AND (p_compensacao_final IS NULL OR t.data_vencimento + coalesce(c.dias_conpensacao, 0) <= p_compensacao_final)
          AND (p_pag_rec_inicial IS NULL OR t.pag_rec >= p_pag_rec_inicial)
          AND (p_pag_rec_final IS NULL OR t.pag_rec <= p_pag_rec_final)
          AND (p_cadastro_inicial IS NULL OR t.data_cadastro >= p_cadastro_inicial)
          AND (p_cadastro_final IS NULL OR t.data_cadastro < p_cadastro_final + 1)
    ) v
) s
WHERE p_tipo = 1 OR (p_tipo = 0 AND s.saldo > 0) OR (p_tipo = 2 AND s.saldo <= 0)
$$;

-- ATUALIZAR_PRECO_MEDIO_ITEM_REQ: before the requisitions of a period are integrated into the
-- accounts, each item of the requisitions of the company group's companies made in the period
-- gets the product's average cost at the requisition's date in the requisition's company
-- (valor_preco_medio_cont; 0 when the product has no stock value), and, when it has none, the
-- product's account as its credit account. The average cost is the stock balances' one: the
-- documents that move the own stock physically up to that date, in date order, entries before
-- exits on the same day; an entry adds its quantity times its cost (a transfer's entry at the
-- running average), an exit leaves at the running average.
CREATE OR REPLACE PROCEDURE atualizar_preco_medio_item_req(p_id_grupo_empresa bigint, p_data_inicial date, p_data_final date)
    LANGUAGE plpgsql AS $$
DECLARE
    r record;
    m record;
    v_quantidade double precision;
    v_valor double precision;
    v_medio double precision;
BEGIN
    FOR r IN
        SELECT DISTINCT q.id_empresa, i.id_produto, q.data_requisicao
        FROM item_requisicao i
        INNER JOIN requisicao q ON q.id_requisicao = i.id_requisicao
        INNER JOIN empresa e ON e.id_emp = q.id_empresa
        INNER JOIN empresa_dados ed ON ed.id_empresa_dados = e.id_empresa_dados
        WHERE ed.id_grupo_empresa = p_id_grupo_empresa AND q.data_requisicao BETWEEN p_data_inicial AND p_data_final
    LOOP
        v_quantidade := 0;
        v_valor := 0;
        v_medio := 0;
        FOR m IN
            SELECT mv.data, mv.entrada_saida, coalesce(mv.quantidade, 0) AS quantidade, mv.valor_unitario, mv.no_medio
            FROM (
                SELECT np.data_emissao AS data, CASE WHEN nat.entrada_saida = 2 THEN 0 ELSE 1 END AS entrada_saida,
                       g.quantidade, coalesce(g.valor_custo, 0) AS valor_unitario, false AS no_medio
                FROM nota_propria np
                INNER JOIN item_nota_propria i ON i.id_nota_fiscal_propria = np.id_nota_propria
                INNER JOIN grade_item_nota_fiscal_propria g ON g.id_item_nota_fiscal_propria = i.id_item_nota_fiscal_propria
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = i.id_centro_estoque
                INNER JOIN natureza_operacao nat ON nat.id_natureza_operacao = np.id_natureza_operacao
                WHERE g.movimentacao_fisica = 1 AND ce.tipo_est_proprio_terceiros = 1
                  AND np.id_empresa = r.id_empresa AND i.id_produto = r.id_produto AND np.data_emissao <= r.data_requisicao
                UNION ALL
                SELECT nt.data_entrada_saida, 0, g.quantidade * i.fator_conversao, coalesce(g.valor_custo, 0), false
                FROM nota_terceiros nt
                INNER JOIN item_nota_terceiros i ON i.id_nota_terceiros = nt.id_nota_fiscal_terceiros
                INNER JOIN grade_item_nota_terceiros g ON g.id_item_nota_terceiros = i.id_item_nota_terceiros
                INNER JOIN grade_cor gc ON gc.id_grade_cor = g.id_grade_cor
                INNER JOIN produto_grade pg ON pg.id_produto_grade = gc.id_produto_grade
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = i.id_centro_estoque
                WHERE g.movimentacao_fisica = 1 AND ce.tipo_est_proprio_terceiros = 1
                  AND nt.id_empresa = r.id_empresa AND pg.id_produto = r.id_produto AND nt.data_entrada_saida <= r.data_requisicao
                UNION ALL
                SELECT c.data_emissao, 1, g.quantidade * g.fator_conversao, 0, false
                FROM cupom_fiscal cf
                INNER JOIN cupom c ON c.id_cupom = cf.id_cupom
                INNER JOIN item_cupom_fiscal i ON i.id_cupom_fiscal = cf.id_cupom_fiscal
                INNER JOIN grade_item_cupom_fiscal g ON g.id_item_cupom_fiscal = i.id_item_cp_fiscal
                INNER JOIN grade_cor gc ON gc.id_grade_cor = g.id_grade_cor
                INNER JOIN produto_grade pg ON pg.id_produto_grade = gc.id_produto_grade
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = i.id_centro_estoque
                WHERE g.movimentacao_fisica = 1 AND ce.tipo_est_proprio_terceiros = 1
                  AND c.id_empresa = r.id_empresa AND pg.id_produto = r.id_produto AND c.data_emissao <= r.data_requisicao
                UNION ALL
                SELECT i.data_movimentacao, 1, i.quantidade_total, 0, false
                FROM pedido_comercio p
                INNER JOIN item_pedido_comercio i ON i.id_pedido_comercio = p.id_pedido_comercio
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = i.id_centro_estoque
                WHERE p.status_pedido = 1 AND i.movimentar_estoque = 1 AND ce.tipo_est_proprio_terceiros = 1
                  AND p.id_empresa = r.id_empresa AND i.id_produto = r.id_produto AND i.data_movimentacao <= r.data_requisicao
                UNION ALL
                SELECT t.data_fechamento, 1, g.quantidade, 0, false
                FROM ticket_fiscal t
                INNER JOIN grade_item_ticket_fiscal g ON g.id_ticket_fiscal = t.id_ticket_fiscal
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = g.id_centro_estoque
                WHERE g.movimentacao_fisica = 1 AND ce.tipo_est_proprio_terceiros = 1
                  AND t.id_empresa = r.id_empresa AND t.id_produto = r.id_produto AND t.data_fechamento <= r.data_requisicao
                UNION ALL
                SELECT t.data_transferencia, d.entrada_saida, g.quantidade, 0, d.entrada_saida = 0
                FROM item_transf_centro_estoque i
                INNER JOIN transferencia_centro_estoque t ON t.id_transferencia_centro_estoque = i.id_transf_centro_estoque
                INNER JOIN grade_item_transf_centro_estoque g ON g.id_item_transf_centro_est = i.id_item_transf_centro_estoque
                -- an exit from the origin, an entry into the destination
                CROSS JOIN LATERAL (VALUES (i.id_origem, 1), (i.id_destino, 0)) AS d(id_centro_estoque, entrada_saida)
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = d.id_centro_estoque
                WHERE g.quantidade > 0 AND ce.tipo_est_proprio_terceiros = 1
                  AND t.id_empresa = r.id_empresa AND i.id_produto = r.id_produto AND t.data_transferencia <= r.data_requisicao
                UNION ALL
                SELECT cp.data_entrada_saida, 0, g.quantidade, coalesce(g.valor_unitario, 0), false
                FROM item_comunicado_producao i
                INNER JOIN comunicado_producao cp ON cp.id_comunicado_producao = i.id_comunicado_producao
                INNER JOIN grade_item_comunicado_producao g ON g.id_item_comunicado_producao = i.id_item_comunicado_producao
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = i.id_centro_estoque
                WHERE g.quantidade > 0 AND ce.tipo_est_proprio_terceiros = 1
                  AND cp.id_empresa = r.id_empresa AND i.id_produto = r.id_produto AND cp.data_entrada_saida <= r.data_requisicao
                UNION ALL
                SELECT s.data_entrada_saida, 0, g.quantidade, coalesce(g.valor_unitario, 0), false
                FROM item_implanta_saldo i
                INNER JOIN implantacao_saldos s ON s.id_implantacao_saldos = i.id_implantacao_saldos
                INNER JOIN grade_item_imp_saldo g ON g.id_item_implanta_saldo = i.id_item_implanta_saldo
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = i.id_centro_estoque
                WHERE g.quantidade > 0 AND ce.tipo_est_proprio_terceiros = 1
                  AND s.id_empresa = r.id_empresa AND i.id_produto = r.id_produto AND s.data_entrada_saida <= r.data_requisicao
                UNION ALL
                SELECT q.data_requisicao, 1, g.quantidade, 0, false
                FROM item_requisicao i
                INNER JOIN requisicao q ON q.id_requisicao = i.id_requisicao
                INNER JOIN grade_item_requisicao g ON g.id_item_requisicao = i.id_item_requisicao
                INNER JOIN centro_estoque ce ON ce.id_centro_estoque = i.id_centro_estoque
                WHERE g.quantidade > 0 AND ce.tipo_est_proprio_terceiros = 1
                  AND q.id_empresa = r.id_empresa AND i.id_produto = r.id_produto AND q.data_requisicao <= r.data_requisicao
            ) mv
            ORDER BY mv.data, mv.entrada_saida
        LOOP
            IF m.entrada_saida = 0 THEN
                v_quantidade := v_quantidade + m.quantidade;
                v_valor := v_valor + m.quantidade * CASE WHEN m.no_medio THEN v_medio ELSE m.valor_unitario END;
                IF v_quantidade <> 0 THEN
                    v_medio := v_valor / v_quantidade;
                END IF;
            ELSE
                v_quantidade := v_quantidade - m.quantidade;
                v_valor := v_valor - m.quantidade * v_medio;
            END IF;
        END LOOP;
        UPDATE item_requisicao i
        SET valor_preco_medio_cont = round(v_medio::numeric, 6)::double precision,
            id_plano_conta_cred = coalesce(i.id_plano_conta_cred, p.id_plano_conta)
        FROM requisicao q, produto p
        WHERE q.id_requisicao = i.id_requisicao AND p.id_produto = i.id_produto
          AND q.id_empresa = r.id_empresa AND i.id_produto = r.id_produto AND q.data_requisicao = r.data_requisicao;
    END LOOP;
END
$$;

-- RESUMO_VALORES_LOTE_CONTABIL: the accounting batches (lote_contabil) of the company group's
-- companies dated in the period, each with the sum of its entries' debits (entries with a debit
-- account), of their credits (entries with a credit account) and the difference, as the
-- inconsistent batches listing reads them.
CREATE OR REPLACE FUNCTION resumo_valores_lote_contabil(p_id_grupo_empresa bigint, p_data_inicial date, p_data_final date)
    RETURNS TABLE (r_id_lote_contabil bigint, r_data_lote date, r_nr_lote_contabil bigint, r_valor_debitos double precision,
                   r_valor_creditos double precision, r_valor_dif double precision)
    LANGUAGE sql STABLE AS $$
SELECT s.id_lote_contabil, s.data_lote, s.numero_lote, s.debitos, s.creditos, s.debitos - s.creditos
FROM (
    SELECT l.id_lote_contabil, l.data_lote, l.numero_lote,
           coalesce(sum(a.valor) FILTER (WHERE a.id_plano_conta_deb IS NOT NULL), 0) AS debitos,
           coalesce(sum(a.valor) FILTER (WHERE a.id_plano_conta_cred IS NOT NULL), 0) AS creditos
    FROM lote_contabil l
    INNER JOIN empresa e ON e.id_emp = l.id_empresa
    INNER JOIN empresa_dados ed ON ed.id_empresa_dados = e.id_empresa_dados
    LEFT JOIN lancamento a ON a.id_lote_contabil = l.id_lote_contabil
    WHERE ed.id_grupo_empresa = p_id_grupo_empresa AND l.data_lote BETWEEN p_data_inicial AND p_data_final
    GROUP BY l.id_lote_contabil, l.data_lote, l.numero_lote
) s
$$;

-- A text column compared with a number in the program's SQL (a CFOP "1.410", a country's IBGE code "1058", a
-- document situation's code "02"): the text is read as a number, as the program's original database compared them.
-- A text that is no number differs from every number; a null is unknown, as in any comparison.
CREATE OR REPLACE FUNCTION texto_diferente_de_numero(p_texto text, p_numero numeric) RETURNS boolean
    LANGUAGE sql IMMUTABLE STRICT AS $$
SELECT CASE WHEN p_texto ~ '^\s*[-+]?([0-9]+\.?[0-9]*|\.[0-9]+)\s*$' THEN trim(p_texto)::numeric <> p_numero ELSE true END
$$;
DO $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM pg_operator WHERE oprname = '<>' AND oprleft = 'text'::regtype AND oprright = 'numeric'::regtype) THEN
        CREATE OPERATOR <> (LEFTARG = text, RIGHTARG = numeric, FUNCTION = texto_diferente_de_numero);
    END IF;
END
$$;
