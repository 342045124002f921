/*
 * Reads grade-level lines of own-issued invoices for one company within a date range, with
 * product, species, subspecies, fiscal model, customer and nature of operation. init copies the
 * three parameters into fields, and isValidData passes each one to validDefMsg with its message.
 * buildData binds the fields into the HQL query and returns the rows as maps for DataResultBI.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class BIContabilizacaoCpvNotasProprias extends BaseBICode {

    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    private Long P_ID_EMPRESA;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
        validDefMsg(P_ID_EMPRESA, getDialogMsg("P_ID_EMPRESA"));
    }

    public void init() {
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
        P_ID_EMPRESA = getParamAsLong("P_ID_EMPRESA");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    /**
     * init must run first, because these fields are set nowhere else.
     */
    public List<Map> buildData() {
        Query q = queryHql(getReportQuery());
        q.setDate("P_DATA_INICIAL", P_DATA_INICIAL);
        q.setDate("P_DATA_FINAL", P_DATA_FINAL);
        q.setLong("P_ID_EMPRESA", P_ID_EMPRESA);
        return toListMap(q);
    }

    /**
     * The joins to items and grades give one row per grade of each item. All joins are inner, so a
     * note missing any joined record, such as a fiscal model on an item, contributes no rows.
     * BETWEEN includes both end dates and filters on the grade's entry/exit date, not on a date of
     * the note. The ordering groups rows by nature of operation, then species, then subspecies,
     * each by name before identifier.
     */
    private String getReportQuery() {
        return "select n.numeroNota as F_NUMERO_NOTA,\n"
                + " g.movimentacaoFisica as F_MOV_FISICA,\n"
                + " g.dataEntradaSaida as F_DATA_ENT_SAIDA,\n"
                + " u.descricao as F_CLIENTE,\n"
                + " nt.descricao AS F_NATUREZA_OPERACAO\n, "
                + "m.compoeFluxoVenda as F_COMPOE_FLUXO_VENDA, "
                + "m.opcaoContabilizacao as F_CONTABILIZACAO, "
                + "p.identificador as F_ID_PRODUTO, "
                + "p.nome as F_PRODUTO, "
                + "s.identificador as F_ID_SUBESPECIE, "
                + "s.nome as F_SUBESPECIE,  "
                + "m.identificador as F_ID_MODELO, "
                + "m.descricao as F_MODELO, "
                + "nt.identificador as F_ID_NATUREZA_OPERACAO, "
                + "es.identificador as F_ID_ESPECIE, "
                + "es.nome as F_ESPECIE\n"
                + "from NotaFiscalPropria n\n"
                + " inner join n.itensNotaPropria i\n"
                + " inner join i.produto p inner join p.subEspecie s inner join p.especie es inner join i.gradesNotaFiscalPropria g\n"
                + " inner join n.empresa e\n"
                + " inner join n.unidadeFatCliente u\n"
                + " inner join n.naturezaOperacao nt\n"
                + " inner join i.modeloFiscal m\n"
                + "where e.identificador = :P_ID_EMPRESA \n"
                + "and g.dataEntradaSaida between :P_DATA_INICIAL and :P_DATA_FINAL\n"
                + " order by nt.descricao,nt.identificador,es.nome, es.identificador,s.nome,s.identificador";
    }

}
