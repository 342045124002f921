/*
 * Builds the data for a sales-quotation proposal listing as nested maps: header rows for one
 * quotation, each holding that quotation's item rows, and each item holding its technical-sheet
 * key/value pairs. init copies the parameters into the fields, and isValidData and every query
 * read only those fields, so init has to run first. processData drives the flow: buildData fetches
 * the header rows, pesquisarProdutos fetches the items, and pesquisarFichaTecnica runs once per
 * item.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class BIListagemCotacaoVendasPropostaComercialTecnica extends BaseBICode {

    /**
     * Quotation id bound into both the header query and the item query.
     */
    private Long P_ID_COTACAO_VENDAS;
    private Short P_EXIBIR_PROPOSTA_COMERCIAL;
    /**
     * Flag compared with 1 in isValidData; only that value makes the technical-sheet model id
     * mandatory.
     */
    private Short P_EXIBIR_PROPOSTA_TECNICA;
    private Long P_ID_MODELO_FICHA_TECNICA;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_ID_COTACAO_VENDAS, new Object[]{getDialogMsg("P_ID_COTACAO_VENDAS")});
        validDefMsg(P_EXIBIR_PROPOSTA_COMERCIAL, new Object[]{getDialogMsg("P_EXIBIR_PROPOSTA_COMERCIAL")});
        validDefMsg(P_EXIBIR_PROPOSTA_TECNICA, new Object[]{getDialogMsg("P_EXIBIR_PROPOSTA_TECNICA")});
        // The literal is cast to short so that equals compares two Short values; an int literal
        // would box to Integer and equals would never be true.
        if (P_EXIBIR_PROPOSTA_TECNICA.equals((short) 1)) {
            validDefMsg(P_ID_MODELO_FICHA_TECNICA, new Object[]{getDialogMsg("P_ID_MODELO_FICHA_TECNICA")});
        }
    }

    /**
     * Copies each named parameter into its field, converted to the field's type; the validation
     * and queries below see only these fields.
     */
    public void init() {
        P_ID_COTACAO_VENDAS = getParamAsLong("P_ID_COTACAO_VENDAS");
        P_EXIBIR_PROPOSTA_COMERCIAL = getParamAsShort("P_EXIBIR_PROPOSTA_COMERCIAL");
        P_EXIBIR_PROPOSTA_TECNICA = getParamAsShort("P_EXIBIR_PROPOSTA_TECNICA");
        P_ID_MODELO_FICHA_TECNICA = getParamAsLong("P_ID_MODELO_FICHA_TECNICA");
    }

    /**
     * Items are enriched in place with their technical sheet and then attached to the header map.
     * If the header query finds nothing, the loop never runs and the result wraps an empty list.
     */
    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        for (Map h : data) {
            // The item query depends only on the quotation field, not on h, so every header row
            // receives the same items.
            List<Map> listProdutos = pesquisarProdutos();
            for (Map hProduto : listProdutos) {
                // The alias holds the item's identificador, cast to Long so it can be bound as the
                // technical-sheet query parameter.
                Long idItemCotacaoVendas = (Long) hProduto.get("F_ID_ITEM_COTACAO_VENDAS");
                hProduto.put("F_LIST_FICHA_TECNICA", pesquisarFichaTecnica(idItemCotacaoVendas));
            }
            h.put("F_LIST_PRODUTOS", listProdutos);
        }
        // The nested lists added above travel inside these header maps.
        DataResultBI da = new DataResultBI(new LinkedList<>(data));
        return da;
    }

    /**
     * Runs the header query for the quotation id and returns one map per row, keyed by the AS
     * aliases.
     */
    public List<Map> buildData() {
        Query q = queryHql(getReportQuery());
        q.setLong("P_ID_COTACAO_VENDAS", P_ID_COTACAO_VENDAS);
        return toListMap(q);
    }

    private String getReportQuery() {
        // Every INNER JOIN must find a row, so a quotation lacking company address, user sector or
        // contact, client billing address, state or nature of operation yields no header and an
        // empty report. Freight type, payment means, payment condition and buyer are LEFT JOINs,
        // so their columns are null when absent.
        return "SELECT DISTINCT cv.identificador        AS F_ID_COTACAO, "
                + "                cv.numeroRevisao        AS F_NR_REVISAO, "
                + "                cv.dataEmissao          AS F_DATA_EMISSAO, "
                + "                ep.nome                 AS F_EMPRESA, "
                + "                pc.cnpj                 AS F_CNPJ_EMPRESA, "
                + "                pc.inscEst              AS F_INSCRICAO_ESTADUAL_EMPRESA, "
                + "                ce.logradouro           AS F_LOGRADOURO_EMPRESA, "
                + "                ce.numero               AS F_NUMERO_EMPRESA, "
                + "                ce.bairro               AS F_BAIRRO_EMPRESA, "
                + "                ce.cep                  AS F_CEP_EMPRESA, "
                + "                cu.sigla                AS F_UF_EMPRESA, "
                + "                up.nome                 AS F_RESPONSAVEL, "
                + "                uc.fone1                AS F_FONE, "
                + "                uc.cel1                 AS F_CELULAR, "
                + "                uc.emailPrincipal       AS F_EMAIL, "
                + "                su.descricao            AS F_SETOR, "
                + "                cp.nome                 AS F_CLIENTE, "
                + "                pf.cnpj                 AS F_CNPJ_CLIENTE, "
                + "                pf.inscEst              AS F_INSCRICAO_ESTADUAL_CLIENTE, "
                + "                fv.logradouro           AS F_LOGRADOURO_CLIENTE, "
                + "                fv.numero               AS F_NUMERO_CLIENTE, "
                + "                fv.bairro               AS F_BAIRRO_CLIENTE, "
                + "                fv.cep                  AS F_CEP_CLIENTE, "
                + "                cf.sigla                AS F_UF_CLIENTE, "
                + "                tf.descricao            AS F_TIPO_FRETE, "
                + "                no.descricao            AS F_NATUREZA_OPERACAO, "
                + "                cv.prazoEntrega         AS F_PRAZO_ENTREGA, "
                + "                cv.dataValidadeProposta AS F_DATA_VALIDADE_PROPOSTA, "
                + "                mp.descricao            AS F_MEIO_PAGAMENTO, "
                + "                cg.nome                 AS F_CONDICAO_PAGAMENTO, "
                + "                comp.nome               AS F_COMPRADOR, "
                + "                compComp.emailPrincipal AS F_EMAIL_COMPRADOR, "
                + "                compComp.fone1          AS F_FONE_COMPRADOR, "
                + "                compComp.cel1           AS F_CEL_COMPRADOR "
                + "FROM CotacaoVendas               cv "
                + "INNER JOIN cv.empresa            ve "
                + "INNER JOIN ve.pessoa             ep "
                + "INNER JOIN ep.complemento        pc "
                + "INNER JOIN ep.endereco           ce "
                + "INNER JOIN ce.cidade             ec "
                + "INNER JOIN ec.uf                 cu "
                + "INNER JOIN cv.usuario            vu "
                + "INNER JOIN vu.setorUsuario       su "
                + "INNER JOIN vu.pessoa             up "
                + "INNER JOIN up.complemento        uc "
                + "INNER JOIN cv.unidadeFatCliente  vf "
                + "INNER JOIN vf.cliente            fc "
                + "INNER JOIN fc.pessoa             cp "
                + "INNER JOIN cp.complemento        pf "
                + "INNER JOIN vf.endereco           fv "
                + "INNER JOIN fv.cidade             vc "
                + "INNER JOIN vc.uf                 cf "
                + "left JOIN cv.tipoFrete          tf "
                + "INNER JOIN cv.naturezaOperacao   no "
                + "left JOIN cv.meioPagamento      mp "
                + "left JOIN cv.condicoesPagamento cg "
                + "left join cv.comprador           comp "
                + "left join comp.complemento    compComp "
                + "WHERE cv.identificador = :P_ID_COTACAO_VENDAS";
    }

    private List<Map> pesquisarProdutos() {
        // F_VALOR_LIQUIDO subtracts the per-unit share of (ICMS minus PIS minus COFINS) from the
        // unit price: unit price 10, quantity 10, ICMS 18, PIS 1.65, COFINS 7.6 gives 10 - 8.75 /
        // 10 = 9.125. F_VALOR_TOTAL is quantity times unit price, 100 here. Fiscal data and
        // freight are LEFT JOINs, so items without them still appear with null fiscal columns.
        Query q = queryHql("SELECT ic.identificador                                        AS F_ID_ITEM_COTACAO_VENDAS, "
                + "                pr.nome                                                 AS F_PRODUTO, "
                + "                tf.descricao                                            AS F_TIPO_FRETE, "
                + "                um.sigla                                                AS F_UNIDADE_MEDIDA, "
                + "                ic.quantidadeTotal                                      AS F_QUANTIDADE, "
                + "                nc.codigo                                               AS F_NCM, "
                + "                ic.valorUnitario - ((iv.vrIcms - iv.vrPis - iv.vrCofins)/ic.quantidadeTotal) AS F_VALOR_LIQUIDO, "
                + "                ic.valorUnitario                                        AS F_VALOR_UNITARIO, "
                + "                iv.aliquotaIcms                                         AS F_ALIQUOTA_ICMS, "
                + "                iv.aliquotaIpi                                          AS F_ALIQUOTA_IPI, "
                + "                (ic.quantidadeTotal * ic.valorUnitario)                 AS F_VALOR_TOTAL, "
                + "                pr.codigoReferencia                                     AS F_CODIGO_REFERENCIA, "
                + "                pr.materialUtilizado                                    AS F_MATERIAL_UTILIZADO "
                + "FROM ItemCotacaoVendas                ic "
                + "INNER JOIN ic.cotacaoVendas           cv "
                + "INNER JOIN ic.produto                 pr "
                + "INNER JOIN ic.unidadeMedida           um "
                + "INNER JOIN pr.ncm                     nc "
                + "left JOIN ic.itemCotacaoVendasFiscal iv "
                + "left JOIN ic.tipoDeFrete             tf "
                + "WHERE cv.identificador = :P_ID_COTACAO_VENDAS");
        q.setLong("P_ID_COTACAO_VENDAS", P_ID_COTACAO_VENDAS);
        return toListMap(q);
    }

    /**
     * Returns one item's technical-sheet key/value entries. The INNER JOIN on modeloFichaTecnica
     * means an item without a model yields an empty list, which processData stores as is.
     */
    private List<Map> pesquisarFichaTecnica(Long idItemCotacaoVendas) {
        Query q = queryHql("SELECT f.chave AS F_CHAVE, "
                + "                f.valor AS F_VALOR "
                + "FROM ItemCotacaoVendas            i "
                + "INNER JOIN i.modeloFichaTecnica   m "
                + "INNER JOIN i.itensModFichaTecnica f "
                + "WHERE i.identificador = :P_ID_ITEM_COTACAO_VENDAS");
        q.setLong("P_ID_ITEM_COTACAO_VENDAS", idItemCotacaoVendas);
        return toListMap(q);
    }

}
