/*
 * Builds the critical stock position listing. It loads stock balances per grade colour for the
 * requested filters, turns each balance into a map row and sorts the rows. It then adds last
 * purchase and ordered-quantity data to each row, and fills a Jasper report from those rows. Range
 * filters take effect only when their flag is exactly 1. The rows exist only inside a single
 * gerarListagemPosicaoCritica call, and each enrichment step mutates the row maps in place.
 * Sorting happens before enrichment, so enrichment never changes row order.
 */
package mentor.service.impl.estoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Produto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Package-private. Inside the shown code it is instantiated only through EstoqueService, once per
 * report request.
 */
class ListagemPosicaoCriticaEstoque {

    /**
     * Clears any range whose flag is not 1 and picks the balance query. It converts and sorts the
     * rows, enriches each one, and then fills the report with the filter values as parameters.
     */
    public JasperPrint gerarListagemPosicaoCritica(Date data, Long produtoInicial, Long produtoFinal, Short filtrarProduto, Short filtrarEspecie, Long especieInicial, Long especieFinal, Short filtrarSubespecie, Long subEspecieInicial, Long subEspecieFinal, Short filtrarCentroEst, Long centroEstInicial, Long centroEstFinal, Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal, Integer tipoProdutoInicial, Integer tipoProdutoFinal, Short tipoRelatorio, Short filtrarLocalizacao, Long localizacaoInicial, Long localizacaoFinal, Long idEmpresa, Integer op, Short exibirUltcompra, Short tipoOrdem, Short tipoAnaliseSuprir, Short tipoPontoEstoque, Short tipoCentroEstPropTerc) throws JRException {

        // A flag of null, 0 or any value other than 1 nulls both bounds. For example,
        // filtrarCentroEst = 0 with bounds 5..9 sends null..null to the query and to the report
        // header. The same rule repeats for each filter below.
        if (filtrarCentroEst == null || filtrarCentroEst != 1) {
            centroEstInicial = null;
            centroEstFinal = null;
        }

        if (filtrarEspecie == null || filtrarEspecie != 1) {
            especieInicial = null;
            especieFinal = null;
        }

        if (filtrarFabricante == null || filtrarFabricante != 1) {
            fabricanteInicial = null;
            fabricanteFinal = null;
        }

        if ((filtrarProduto == null) || ((filtrarProduto != 1))) {
            produtoInicial = null;
            produtoFinal = null;
        }

        if (filtrarSubespecie == null || filtrarSubespecie != 1) {
            subEspecieInicial = null;
            subEspecieFinal = null;
        }

        if (filtrarLocalizacao == null || filtrarLocalizacao != 1) {
            localizacaoInicial = null;
            localizacaoFinal = null;
        }

        List<SaldoEstoqueGeral> saldos = new ArrayList<>();
        // A non-null, non-zero tipoPontoEstoque selects the query variant that also groups by
        // analysis group. Null or 0 uses the plain per-grade query. Both receive identical
        // arguments.
        if (tipoPontoEstoque != null && tipoPontoEstoque != 0) {
            saldos = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().getSaldoProdutoPorGradeGrupoAnaliseEstoquePorQtdeMaxMinRessuprimento(data, produtoInicial, produtoFinal, especieInicial, especieFinal, subEspecieInicial, subEspecieFinal, centroEstInicial, centroEstFinal, fabricanteInicial, fabricanteFinal, localizacaoInicial, localizacaoFinal, tipoProdutoInicial, tipoProdutoFinal, tipoRelatorio, idEmpresa, 2, 1, 2, (short) 9, tipoCentroEstPropTerc, null);
        } else {
            saldos = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().getSaldoProdutoPorGradePorQtdeMaxMinRessuprimento(data, produtoInicial, produtoFinal, especieInicial, especieFinal, subEspecieInicial, subEspecieFinal, centroEstInicial, centroEstFinal, fabricanteInicial, fabricanteFinal, localizacaoInicial, localizacaoFinal, tipoProdutoInicial, tipoProdutoFinal, tipoRelatorio, idEmpresa, 2, 1, 2, (short) 9, tipoCentroEstPropTerc, null);
        }

        // A null result from the DAO becomes an empty row list, so the report still fills with no
        // rows.
        List hashProdutos = convertSaldosToHash(saldos);
        // Rows are sorted before enrichment, so the order seen in the report is decided here.
        ordenarDados(hashProdutos, tipoOrdem);

        // Each row runs one HQL query for last purchase data, plus one order-purchase DAO call, so
        // cost grows linearly with the number of grade colours.
        for (Object o : hashProdutos) {
            HashMap h = (HashMap) o;
            putDadosUltCompraProduto(h);
            h.put("QUANTIDADE_COMPRADA", DAOFactory.getInstance().getDAOOrdemCompra().putDadosOrdemCompra((Number) h.get("ID_GRADE_COR")));
        }

        // Report parameters carry the filter values after clearing, so an inactive range appears
        // as null in the report.
        HashMap p = new HashMap();
        p.put("DATA", data);
        p.put("PRODUTO_INICIAL", produtoInicial);
        p.put("PRODUTO_FINAL", produtoFinal);
        p.put("FILTRAR_PRODUTO", filtrarProduto);
        p.put("FILTRAR_ESPECIE", filtrarEspecie);
        p.put("ESPECIE_INICIAL", especieInicial);
        p.put("ESPECIE_FINAL", especieFinal);
        p.put("FILTRAR_SUBESPECIE", filtrarSubespecie);
        p.put("SUBESPECIE_INICIAL", subEspecieInicial);
        p.put("SUBESPECIE_FINAL", subEspecieFinal);
        p.put("FILTRAR_CENTRO_EST", filtrarCentroEst);
        p.put("CENTRO_EST_INICIAL", centroEstInicial);
        p.put("CENTRO_EST_FINAL", centroEstFinal);
        p.put("FILTRAR_FABRICANTE", filtrarFabricante);
        p.put("FABRICANTE_INICIAL", fabricanteInicial);
        p.put("FABRICANTE_FINAL", fabricanteFinal);
        p.put("TIPO_PRODUTO_INICIAL", tipoProdutoInicial);
        p.put("TIPO_PRODUTO_FINAL", tipoProdutoFinal);
        p.put("FILTRAR_LOCALIZACAO", filtrarLocalizacao);
        p.put("LOCALIZACAO_INICIAL", localizacaoInicial);
        p.put("LOCALIZACAO_FINAL", localizacaoFinal);
        p.put("TIPO_RELATORIO", tipoRelatorio);
        p.put("EXIBIR_ULT_COMPRA", exibirUltcompra);
        p.put("TIPO_ANALISE", tipoAnaliseSuprir);
        StringBuilder builder = new StringBuilder();
        // The company from StaticObjects is set on CoreReportUtil just before getPathReports is
        // read to build the file path.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return RelatorioService.getJasperPrintDataSource(builder.append(CoreReportUtil.getPathReports()).append("suprimentos").append(File.separator).append("gestaoestoque")
                .append(File.separator).append("listagens").append(File.separator)
                .append("posicaocriticaestoque").append(File.separator).append("LISTAGEM_POSICAO_CRITICA_ESTOQUE.jasper").toString(),
                p, hashProdutos, op.intValue());
    }

    /**
     * Adds NOTAS_FISCAIS and VALOR_MEDIO to one row, using third-party note items of the row's
     * grade colour from its latest entry date.
     */
    @SuppressWarnings("rawtypes")
    private void putDadosUltCompraProduto(HashMap h) {
        Long idGradeCor = (Long) h.get("ID_GRADE_COR");
        Session s = CoreBdUtil.getInstance().getSession();
        // The subquery finds the most recent entry date for the grade colour. The outer query
        // returns every item of that colour on that date, so several notes or items can come back.
        Query q = s.createQuery("select "
                + " n.dataEntrada as DATA_ENTRADA,"
                + " n.unidadeFatFornecedor.fornecedor.pessoa.nome as FORNECEDOR,"
                + " n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj as CNPJ,"
                + " i.valorUnitario as VALOR_UNITARIO,"
                + " n.numeroNota as NUMERO_NOTA,"
                + " n.unidadeFatFornecedor.fornecedor.pessoa.complemento.fone1 as FONE "
                + "from ItemNotaTerceiros i "
                + " inner join i.grade g inner join i.notaFiscalTerceiros n "
                + "where n.dataEntrada = (select max(nn.dataEntrada) from ItemNotaTerceiros ii inner join ii.grade gg "
                + " inner join ii.notaFiscalTerceiros nn "
                + " where gg.gradeCor.identificador=:id_grade) and g.gradeCor.identificador=:id_grade");
        // Each result row becomes a map keyed by the select aliases, such as VALOR_UNITARIO, which
        // the loop below reads.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setLong("id_grade", idGradeCor);
        List notas = q.list();
        h.put("NOTAS_FISCAIS", notas);

        // A plain average of the unit prices from the latest entry date, not weighted by quantity.
        double vlr = 0d, contador = 0d;

        for (Object o1 : notas) {
            HashMap hash = (HashMap) o1;
            double vlrUnitario = (double) hash.get("VALOR_UNITARIO");

            vlr += vlrUnitario;
            contador++;
        }

        // With no rows the divisor is forced to 1, so VALOR_MEDIO is 0.0 instead of NaN.
        if (contador <= 0d)
            contador = 1D;

        // For example, two rows with unit prices 10.0 and 14.0 give 24.0 / 2 = 12.0.
        h.put("VALOR_MEDIO", vlr / contador);
    }

    /**
     * Sorts rows in place. tipoOrdem 0 orders by ID_PRODUTO, 1 by CODIGO_AUXILIAR and 2 by
     * PRODUTO, the last two using case-sensitive String order.
     */
    @SuppressWarnings("rawtypes")
    private void ordenarDados(List hashProdutos, final Short tipoOrdem) {
        Collections.sort(hashProdutos, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                HashMap h1 = (HashMap) o1;
                HashMap h2 = (HashMap) o2;
                // tipoOrdem is unboxed at every comparison, so a null value throws as soon as two
                // rows are compared.
                if (tipoOrdem == 0) {
                    Long idProd = (Long) h1.get("ID_PRODUTO");
                    Long idProd1 = (Long) h2.get("ID_PRODUTO");
                    if ((idProd != null) && (idProd1 != null)) {
                        return idProd.compareTo(idProd1);
                    }
                }
                if (tipoOrdem == 1) {
                    String idProd = (String) h1.get("CODIGO_AUXILIAR");
                    String idProd1 = (String) h2.get("CODIGO_AUXILIAR");
                    if ((idProd != null) && (idProd1 != null)) {
                        return idProd.compareTo(idProd1);
                    }
                }
                if (tipoOrdem == 2) {
                    String idProd = (String) h1.get("PRODUTO");
                    String idProd1 = (String) h2.get("PRODUTO");
                    if ((idProd != null) && (idProd1 != null)) {
                        return idProd.compareTo(idProd1);
                    }
                }
                // A null key on either side, or any other tipoOrdem, counts as equal.
                // Collections.sort is stable, so those rows keep the order the DAO returned.
                return 0;
            }
        });
    }

    /**
     * Flattens each balance into a HashMap of report fields, mixing balance values with product
     * attributes reached through the grade colour.
     */
    private List convertSaldosToHash(List<SaldoEstoqueGeral> saldos) {
        List<HashMap> lista = new ArrayList<>();
        // A null list yields an empty list rather than an exception.
        if (saldos != null) {
            for (SaldoEstoqueGeral s : saldos) {
                // The grade colour, its product grade, product, colour, unit of measure, species
                // and sub-species must all be non-null for every balance, since each is
                // dereferenced without a check.
                Produto produto = s.getGradeCor().getProdutoGrade().getProduto();
                HashMap h = new HashMap();
                h.put("SALDO_QTD", s.getQuantidade());
                h.put("SALDO_VALOR", s.getValor());
                h.put("VLR_PRECO_MEDIO", s.getValorMedio());
                h.put("GRADE", s.getGradeCor().getCor().getNome());
                h.put("ID_GRADE_COR", s.getGradeCor().getIdentificador());
                h.put("ID_PRODUTO", produto.getIdentificador());
                h.put("CODIGO_AUXILIAR", produto.getCodigoAuxiliar());
                h.put("PRODUTO", produto.getNome());
                h.put("QTD_MAX", produto.getQtdMax());
                h.put("QTD_MIN", produto.getQtdMin());
                h.put("PTO_RESSUPRIMENTO", produto.getPontoRessupEstoque());
                h.put("UNIDADE_MEDIDA", produto.getUnidadeMedida().getSigla());
                h.put("ESPECIE", produto.getEspecie().getNome());
                h.put("SUB_ESPECIE", produto.getSubEspecie().getNome());
                lista.add(h);
            }
        }
        return lista;
    }

}
