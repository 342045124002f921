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
        LEFT JOIN nota_propria np ON np.id_nota_fiscal_propria = ip.id_nota_fiscal_propria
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
