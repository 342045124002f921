/*
 * Lists accounting batches for one company group and date range whose summary difference is
 * nonzero, showing batch date, number, debit and credit totals, difference and result center
 * description. init fills the three parameter fields and isValidData checks each of them.
 * processData runs buildData, which binds them into one native SQL query over
 * RESUMO_VALORES_LOTE_CONTABIL.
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

public class BILotesContabeisInconsistentes extends BaseBICode {

    private Long P_ID_GRUPO_EMPRESA;
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;

    @Override
    public void isValidData(DataParamsBI par) {
        validDefMsg(P_ID_GRUPO_EMPRESA, getDialogMsg("P_ID_GRUPO_EMPRESA"));
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
    }

    @Override
    public void init() {
        P_ID_GRUPO_EMPRESA = getParamAsLong("P_ID_GRUPO_EMPRESA");
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
    }

    @Override
    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    public List<Map> buildData() {
        // This is native SQL, so the names are database tables and columns and the function is
        // called in FROM; the three :P_ placeholders are bound by these exact names.
        Query q = querySql(getReportQuery());
        // setLong takes a primitive, so the group id must be non-null here or unboxing throws.
        q.setLong("P_ID_GRUPO_EMPRESA", P_ID_GRUPO_EMPRESA);
        q.setDate("P_DATA_INICIAL", P_DATA_INICIAL);
        q.setDate("P_DATA_FINAL", P_DATA_FINAL);
        return toListMap(q);
    }

    /**
     * The function gets the group and both dates as arguments. Each of its rows is matched to
     * lote_contabil on R_ID_LOTE_CONTABIL, and the result center is looked up through that batch.
     */
    private String getReportQuery() {
        // Only rows with a nonzero difference are kept. The left join to
        // CENTRO_RESULTADO_CONT_FIN keeps batches without a result center.
        return "select r.r_data_lote AS F_DATA_LOTE, r.r_nr_lote_contabil as F_NUMERO_LOTE, r.r_valor_debitos as F_TOTAL_DEBITOS, r.r_valor_creditos as F_TOTAL_CREDITOS, r.r_valor_dif AS F_SALDO, cr.descricao as F_CENTRO_RESULTADO from RESUMO_VALORES_LOTE_CONTABIL(:P_ID_GRUPO_EMPRESA,:P_DATA_INICIAL,:P_DATA_FINAL) r inner join lote_contabil l on l.id_lote_contabil = r.R_ID_LOTE_CONTABIL left join CENTRO_RESULTADO_CONT_FIN cr on cr.ID_CENTRO_RESULTADO_CONT_FIN=l.ID_CENTRO_RESULTADO_CONT_FIN where r.r_valor_dif<>0";
    }
}
