/*
 * Computes stock balances and average costs on demand from the stock documents themselves.
 * movimentos runs one grouped HQL query per ORIGENS entry, up to a date and filtered by the id
 * ranges and centre conditions in a Filtro. It returns one Linha per company, centre, product,
 * grade and batch for each origin. agrupar merges those lines at the level the balance type asks
 * for, drops non-positive ones when asked and attaches the average cost of the product in the
 * company. The public methods build the Filtro from entities or ids and turn the resulting lines
 * into SaldoEstoqueGeral or SaldoEstoqueGeralBasico objects.
 */
package com.touchcomp.basementorservice.service.impl.saldoestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceSaldoEstoqueImpl extends ServiceGenericImpl implements ServiceSaldoEstoque {

    /**
     * The documents that move stock: from clause, company, stock centre, date, quantity moved
     * (negative for outputs), quantity and value that count as entries for the average cost.
     */
    private static final String[][] ORIGENS = {
        {"GradeItemImpSaldo g join g.itemImplantaSaldo i join i.implantacaoSaldos d", "d.empresa", "i.centroEstoque", "g.dataMovimentacao",
            "g.quantidade", "g.quantidade", "g.quantidade * coalesce(g.valorUnitario, 0)", ""},
        {"GradeItemNotaTerceiros g join g.itemNotaTerceiros i join i.notaFiscalTerceiros d", "d.empresa", "i.centroEstoque", "g.dataEntradaSaida",
            "case when i.naturezaOperacao.entradaSaida = 1 then -g.quantidade else g.quantidade end",
            "case when i.naturezaOperacao.entradaSaida = 1 then 0 else g.quantidade end",
            "case when i.naturezaOperacao.entradaSaida = 1 then 0 else (g.quantidade * coalesce(g.valorCusto, 0)) end", " and g.movimentacaoFisica = 1"},
        {"GradeItemNotaFiscalPropria g join g.itemNotaFiscalPropria i join i.notaFiscalPropria d", "d.empresa", "i.centroEstoque", "g.dataEntradaSaida",
            "case when d.naturezaOperacao.entradaSaida = 0 then g.quantidade else -g.quantidade end",
            "case when d.naturezaOperacao.entradaSaida = 0 then g.quantidade else 0 end",
            "case when d.naturezaOperacao.entradaSaida = 0 then (g.quantidade * coalesce(g.valorCusto, 0)) else 0 end", " and g.movimentacaoFisica = 1"},
        {"GradeItemRequisicao g join g.itemRequisicao i join i.requisicao d", "d.empresa", "i.centroEstoque", "g.dataMovimentacao",
            "-g.quantidade", "0", "0", ""},
        {"GradeItemComunicadoProducao g join g.itemComunicadoProducao i join i.comunicadoProducao d", "d.empresa", "i.centroEstoque", "g.dataMovimentacao",
            "g.quantidade", "g.quantidade", "g.quantidade * coalesce(g.valorUnitario, 0)", ""},
        {"GradeItemTransfCentroEstoque g join g.itemTransfCentroEst i join i.transfCentroEstoque d", "d.empresa", "i.origem", "g.dataTransferencia",
            "-g.quantidade", "0", "0", ""},
        {"GradeItemTransfCentroEstoque g join g.itemTransfCentroEst i join i.transfCentroEstoque d", "d.empresa", "i.destino", "g.dataTransferencia",
            "g.quantidade", "0", "0", ""}};

    /**
     * What to sum: ranges of ids (null bounds are open), the date and the stock centres taken.
     */
    static class Filtro {

        /**
         * A null bound leaves that side of its range open. centro is a single centre, applied as
         * both the lower and the upper bound.
         */
        Long produtoInicial, produtoFinal, gradeInicial, gradeFinal, empresaInicial, empresaFinal, loteInicial, loteFinal, centro;
        /**
         * A null date is replaced by the current moment when the queries run.
         */
        Date data;
        /**
         * Only the "available" value filters centres. Any other value, including null, takes
         * centres of every availability.
         */
        EnumConstCentroEstDisponibilidade disponibilidade;
        EnumConstCentroEstTipoPropTerc propTerc;
        Pessoa parceiro;
    }

    /**
     * A balance of one company, centre, product, grade and batch, with the entries of the average.
     */
    static class Linha {

        /**
         * Ids forming the grouping key. A null lote marks a movement without a batch. Fields the
         * balance type leaves out of the key stay null in grouped lines.
         */
        Long empresa, centro, produto, grade, lote;
        /**
         * quantidade is signed, with outputs negative, so its sum is the net balance.
         */
        double quantidade, qtdEntradas, valorEntradas;
    }

    @Override
    public Double findPrecoMedioIdProduto(Long idProduto, Long idEmpresa, Date data) {
        // Only product and company are bounded, with no centre filters, so the average covers
        // every centre, grade and batch up to the date.
        Filtro f = new Filtro();
        f.produtoInicial = idProduto;
        f.produtoFinal = idProduto;
        f.empresaInicial = idEmpresa;
        f.empresaFinal = idEmpresa;
        f.data = data;
        double qtd = 0;
        double valor = 0;
        for (Linha l : movimentos(f)) {
            qtd += l.qtdEntradas;
            valor += l.valorEntradas;
        }
        // Example: entries of 10 units worth 100 and 30 units worth 120 give 220 / 40 = 5.5.
        // Requisitions and transfers add 0 to both sums, so they never move the average. With no
        // entry quantity the result is null, not zero.
        return qtd > 0 ? valor / qtd : null;
    }

    @Override
    public SaldoEstoqueGeral findSaldoGradeCentroEstoqueLote(Produto produto, GradeCor gradeCor, Date data, Empresa empresa, LoteFabricacao lote,
            CentroEstoque centroEstoque, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde,
            EnumConstSaldoEstTipoCarregQtdeVlr carregar, EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc,
            Pessoa parceiro) {
        // Each entity is passed as both bounds, narrowing the result to one product, grade,
        // company and batch. A null entity leaves that dimension open, and then only the first of
        // possibly several lines is returned.
        List<SaldoEstoqueGeral> ret = findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, data, empresa, empresa, lote, lote,
                centroEstoque, disponibilidade, propTerc, parceiro, tipoSaldo, tipoQtde, carregar);
        return ret.isEmpty() ? null : ret.get(0);
    }

    @Override
    public List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal, GradeCor gradeInicial,
            GradeCor gradeFinal, Date data, Empresa empresaInicial, Empresa empresaFinal, LoteFabricacao loteInicial, LoteFabricacao loteFinal,
            CentroEstoque centroEstoque, EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc, Pessoa parceiro,
            EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar) {
        Filtro f = new Filtro();
        f.produtoInicial = id(produtoInicial);
        f.produtoFinal = id(produtoFinal);
        f.gradeInicial = id(gradeInicial);
        f.gradeFinal = id(gradeFinal);
        f.empresaInicial = id(empresaInicial);
        f.empresaFinal = id(empresaFinal);
        f.loteInicial = id(loteInicial);
        f.loteFinal = id(loteFinal);
        f.centro = id(centroEstoque);
        f.data = data;
        f.disponibilidade = disponibilidade;
        f.propTerc = propTerc;
        f.parceiro = parceiro;
        return toGeral(saldos(f, tipoSaldo, tipoQtde, carregar));
    }

    @Override
    public SaldoEstoqueGeralBasico findSaldoProdutoBasico(Long idProduto, Long idEmpresa, Date data, EnumConstSaldoEstTipoSaldo tipoSaldo,
            EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar, EnumConstCentroEstDisponibilidade disponibilidade,
            EnumConstCentroEstTipoPropTerc propTerc, Long idProdutoFinal) {
        // A null idProdutoFinal narrows the range to the single product; otherwise the first line
        // of the product range is returned. No partner filter is applied.
        List<SaldoEstoqueGeralBasico> ret = findSaldoProdutoListaBasico(idProduto, idProdutoFinal != null ? idProdutoFinal : idProduto, data,
                idEmpresa, idEmpresa, tipoSaldo, tipoQtde, carregar, disponibilidade, propTerc, null);
        return ret.isEmpty() ? null : ret.get(0);
    }

    @Override
    public SaldoEstoqueGeralBasico findSaldoProdutoBasico(Produto produto, Empresa empresa, Date data, EnumConstSaldoEstTipoSaldo tipoSaldo,
            EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar, EnumConstCentroEstDisponibilidade disponibilidade,
            EnumConstCentroEstTipoPropTerc propTerc, Long idProdutoFinal) {
        // Null entities give null ids, and so open bounds.
        return findSaldoProdutoBasico(id(produto), id(empresa), data, tipoSaldo, tipoQtde, carregar, disponibilidade, propTerc, idProdutoFinal);
    }

    @Override
    public List<SaldoEstoqueGeral> findSaldoProdutoLista(Long idProdutoInicial, Long idProdutoFinal, Empresa empresaInicial, Empresa empresaFinal,
            Date data, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc, Pessoa parceiro) {
        // Grade, batch and centre are not bounded here; the balance type decides whether they
        // split lines.
        return toGeral(saldos(filtro(idProdutoInicial, idProdutoFinal, id(empresaInicial), id(empresaFinal), data, disponibilidade, propTerc, parceiro),
                tipoSaldo, tipoQtde, carregar));
    }

    @Override
    public List<SaldoEstoqueGeralBasico> findSaldoProdutoListaBasico(Long idProdutoInicial, Long idProdutoFinal, Date data, Long idEmpresaInicial,
            Long idEmpresaFinal, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc, Pessoa parceiro) {
        List<SaldoEstoqueGeralBasico> ret = new ArrayList<>();
        for (Linha l : saldos(filtro(idProdutoInicial, idProdutoFinal, idEmpresaInicial, idEmpresaFinal, data, disponibilidade, propTerc, parceiro),
                tipoSaldo, tipoQtde, carregar)) {
            SaldoEstoqueGeralBasico s = new SaldoEstoqueGeralBasico();
            s.setIdEmpresa(l.empresa);
            s.setIdCentroEstoque(l.centro);
            s.setIdProduto(l.produto);
            // Each line costs one Produto load for the auxiliary code. The product id is never
            // null here, because the product join in movimentos is an inner join.
            s.setCodAuxProduto(get(Produto.class, l.produto).getCodigoAuxiliar());
            s.setIdGradeCor(l.grade);
            s.setIdLoteFabricacao(l.lote);
            s.setQuantidade(l.quantidade);
            // After agrupar with values, valorEntradas holds quantity times average cost and
            // qtdEntradas the average unit cost. With quantities only, both stay 0 because
            // novaLinha does not copy them.
            s.setValor(l.valorEntradas);
            s.setValorMedio(l.qtdEntradas);
            ret.add(s);
        }
        return ret;
    }

    private static Filtro filtro(Long produtoInicial, Long produtoFinal, Long empresaInicial, Long empresaFinal, Date data,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc, Pessoa parceiro) {
        Filtro f = new Filtro();
        f.produtoInicial = produtoInicial;
        f.produtoFinal = produtoFinal;
        f.empresaInicial = empresaInicial;
        f.empresaFinal = empresaFinal;
        f.data = data;
        f.disponibilidade = disponibilidade;
        f.propTerc = propTerc;
        f.parceiro = parceiro;
        return f;
    }

    private static Long id(Object entidade) {
        if (entidade == null) {
            return null;
        }
        try {
            // Reads the id through the entity's public getIdentificador. A result that is not a
            // Long fails the cast, and a missing or failing getter is rethrown as
            // IllegalArgumentException.
            return (Long) entidade.getClass().getMethod("getIdentificador").invoke(entidade);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * The movements grouped by the kind of balance, the zero ones dropped when asked. With values,
     * each line's valorEntradas becomes its value and qtdEntradas its average unit cost (those of
     * the product in the company).
     */
    List<Linha> saldos(Filtro f, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar) {
        return agrupar(movimentos(f), tipoSaldo, tipoQtde, carregar);
    }

    static List<Linha> agrupar(List<Linha> movimentos, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde,
            EnumConstSaldoEstTipoCarregQtdeVlr carregar) {
        // medios is keyed on company and product only, so the average cost blends every centre,
        // grade and batch of the product. It is summed over all movements before any line is
        // dropped.
        Map<List<Long>, double[]> medios = new HashMap<>();
        // LinkedHashMap keeps lines in first-seen order, which follows the ORIGENS order and then
        // each query's row order.
        Map<List<Long>, Linha> grupos = new LinkedHashMap<>();
        for (Linha m : movimentos) {
            double[] medio = medios.computeIfAbsent(Arrays.asList(m.empresa, m.produto), k -> new double[2]);
            medio[0] += m.qtdEntradas;
            medio[1] += m.valorEntradas;
            // Movements with the same key from different origins merge into one line, for example
            // an implantation and a third-party note in the same centre.
            Linha g = grupos.computeIfAbsent(chave(m, tipoSaldo), k -> novaLinha(m, tipoSaldo));
            g.quantidade += m.quantidade;
        }
        List<Linha> ret = new ArrayList<>();
        for (Linha g : grupos.values()) {
            // With the greater-than-zero option, zero and negative balances are dropped. Their
            // entries still count in the average of the remaining lines.
            if (tipoQtde == EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0 && g.quantidade <= 0) {
                continue;
            }
            if (carregar != EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD) {
                // This is never null: every group's company and product were registered in medios
                // by the same movement that created the group.
                double[] medio = medios.get(Arrays.asList(g.empresa, g.produto));
                // Example: company 1, product 7, with entries of 10 units worth 100 and a
                // requisition of 4, gives quantity 6, average 100 / 10 = 10 and value 60. No entry
                // quantity gives an average of 0.
                g.qtdEntradas = medio[0] > 0 ? medio[1] / medio[0] : 0.0;
                g.valorEntradas = g.quantidade * g.qtdEntradas;
            }
            ret.add(g);
        }
        return ret;
    }

    /**
     * Grade balances merge the centres and batches of one grade, and batch balances keep all five
     * ids apart. Every other type groups by company and product only.
     */
    private static List<Long> chave(Linha m, EnumConstSaldoEstTipoSaldo tipoSaldo) {
        switch (tipoSaldo) {
            case TIPO_SALDO_GRADE:
                return Arrays.asList(m.empresa, m.produto, m.grade);
            case TIPO_SALDO_LOTE_FABRICACAO:
                return Arrays.asList(m.empresa, m.centro, m.produto, m.grade, m.lote);
            default:
                return Arrays.asList(m.empresa, m.produto);
        }
    }

    private static Linha novaLinha(Linha m, EnumConstSaldoEstTipoSaldo tipoSaldo) {
        Linha l = new Linha();
        l.empresa = m.empresa;
        l.produto = m.produto;
        // Only key fields are copied; quantity and entry sums start at 0 and are accumulated by
        // agrupar.
        if (tipoSaldo != EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO) {
            l.grade = m.grade;
        }
        if (tipoSaldo == EnumConstSaldoEstTipoSaldo.TIPO_SALDO_LOTE_FABRICACAO) {
            l.centro = m.centro;
            l.lote = m.lote;
        }
        return l;
    }

    private List<SaldoEstoqueGeral> toGeral(List<Linha> linhas) {
        List<SaldoEstoqueGeral> ret = new ArrayList<>();
        for (Linha l : linhas) {
            SaldoEstoqueGeral s = new SaldoEstoqueGeral();
            // One entity load per id for each line. Ids left null by the balance type are passed
            // as null.
            s.setEmpresa(get(Empresa.class, l.empresa));
            s.setCentroEstoque(get(CentroEstoque.class, l.centro));
            s.setProduto(get(Produto.class, l.produto));
            s.setGradeCor(get(GradeCor.class, l.grade));
            s.setLoteFabricacao(get(LoteFabricacao.class, l.lote));
            s.setQuantidade(l.quantidade);
            s.setValor(l.valorEntradas);
            s.setValorMedio(l.qtdEntradas);
            ret.add(s);
        }
        return ret;
    }

    /**
     * The movements of every origin up to the date, summed by company, centre, product, grade and
     * batch.
     */
    private List<Linha> movimentos(Filtro f) {
        List<Linha> ret = new ArrayList<>();
        for (String[] o : ORIGENS) {
            Map<String, Object> params = new HashMap<>();
            // Of the ORIGENS columns, 0 is the from clause with root alias g and item alias i.
            // Columns 1 and 2 are the company and centre paths, joined as e and ce. Column 3 is
            // the date field, 4 the signed quantity, 5 and 6 the entry quantity and value, and 7
            // an extra condition appended after the date. The batch join is a left join, so
            // movements without a batch are kept with a null lote id.
            StringBuilder hql = new StringBuilder("select e.identificador, ce.identificador, p.identificador, gc.identificador, lf.identificador, sum(")
                    .append(o[4]).append("), sum(").append(o[5]).append("), sum(").append(o[6]).append(") from ").append(o[0])
                    .append(" join ").append(o[1]).append(" e join ").append(o[2]).append(" ce join g.gradeCor gc join gc.produtoGrade pg join pg.produto p")
                    .append(" left join g.loteFabricacao lf where ").append(o[3]).append(" <= :data").append(o[7]);
            // Without a date, every movement up to now counts. The comparison is <=, so movements
            // on the date itself are included.
            params.put("data", f.data != null ? f.data : new Date());
            faixa(hql, params, "p.identificador", f.produtoInicial, f.produtoFinal);
            faixa(hql, params, "gc.identificador", f.gradeInicial, f.gradeFinal);
            faixa(hql, params, "e.identificador", f.empresaInicial, f.empresaFinal);
            faixa(hql, params, "lf.identificador", f.loteInicial, f.loteFinal);
            // The single centre is used as both bounds, so the two conditions together select
            // exactly that centre.
            faixa(hql, params, "ce.identificador", f.centro, f.centro);
            // Only the "available" choice adds a condition, and it binds the enum's own value.
            if (f.disponibilidade == EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL) {
                hql.append(" and ce.tipoDisponibilidade = :disponivel");
                params.put("disponivel", f.disponibilidade.value);
            }
            if (f.propTerc != null) {
                hql.append(" and ce.tipoEstProprioTerceiros = :propTerc");
                params.put("propTerc", f.propTerc.value);
            }
            if (f.parceiro != null) {
                hql.append(" and ce.parceiro = :parceiro");
                params.put("parceiro", f.parceiro);
            }
            // Grouping by all five ids yields one row per combination per origin; agrupar merges
            // these across origins.
            hql.append(" group by e.identificador, ce.identificador, p.identificador, gc.identificador, lf.identificador");
            Query<Object[]> q = getSession().createQuery(hql.toString(), Object[].class);
            // Every placeholder added above has its value in params, so binding the whole map
            // matches the query text.
            params.forEach(q::setParameter);
            for (Object[] r : q.list()) {
                Linha l = new Linha();
                l.empresa = (Long) r[0];
                l.centro = (Long) r[1];
                l.produto = (Long) r[2];
                l.grade = (Long) r[3];
                l.lote = (Long) r[4];
                l.quantidade = numero(r[5]);
                l.qtdEntradas = numero(r[6]);
                l.valorEntradas = numero(r[7]);
                ret.add(l);
            }
        }
        return ret;
    }

    private static void faixa(StringBuilder hql, Map<String, Object> params, String campo, Long inicial, Long fim) {
        // Parameter names come from the alias: p.identificador gives pInicial and pFinal, and
        // ce.identificador gives ceInicial and ceFinal, so each field gets distinct names.
        String nome = campo.replace(".identificador", "");
        if (inicial != null) {
            hql.append(" and ").append(campo).append(" >= :").append(nome).append("Inicial");
            params.put(nome + "Inicial", inicial);
        }
        if (fim != null) {
            hql.append(" and ").append(campo).append(" <= :").append(nome).append("Final");
            params.put(nome + "Final", fim);
        }
    }

    private static double numero(Object o) {
        // A sum over only null values comes back null and counts as 0.
        return o == null ? 0.0 : ((Number) o).doubleValue();
    }
}
