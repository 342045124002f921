/*
 * Lists collaborators for a BI report, each row carrying cost center and registration values
 * labelled as report parameters, plus the company's cnpj. init copies the request parameters into
 * fields, and isValidData checks them. buildData runs a native SQL query filtered by a
 * collaborator id range, a cost center id range and an optional tomador link, and processData adds
 * the period and situation to every row. The fields stay null until init runs, so it has to come
 * first.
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
import org.hibernate.type.StandardBasicTypes;

public class BIListagemColabSESuiteMovPonto extends BaseBICode {

    /**
     * Filled by init and read by the other methods. The period dates and SITUACAO_COLABORADOR
     * never reach the query; they are only copied into each row.
     */
    private Date P_PERIODO_INICIAL;
    private Date P_PERIODO_FINAL;
    private Short FILTRAR_COLABORADOR;
    private Long ID_COLAB_INICIAL;
    private Long ID_COLAB_FINAL;
    private Short FILTRAR_CENTRO_CUSTO;
    private Long ID_CC_INICIAL;
    private Long ID_CC_FINAL;
    private Short FILTRAR_TOMADOR;
    private Short SITUACAO_COLABORADOR;
    private Long ID_TOMADOR;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_PERIODO_INICIAL, getDialogMsg("P_PERIODO_INICIAL"));
        validDefMsg(P_PERIODO_FINAL, getDialogMsg("P_PERIODO_FINAL"));
        validDefMsg(FILTRAR_COLABORADOR, getDialogMsg("FILTRAR_COLABORADOR"));

        validDefMsg(FILTRAR_CENTRO_CUSTO, getDialogMsg("FILTRAR_CENTRO_CUSTO"));
        if ((FILTRAR_CENTRO_CUSTO != null) && (FILTRAR_CENTRO_CUSTO == 1)) {
            validDefMsg(ID_CC_INICIAL, getDialogMsg("ID_CC_INICIAL"));
            validDefMsg(ID_CC_FINAL, getDialogMsg("ID_CC_FINAL"));
        }

        if ((FILTRAR_COLABORADOR != null) && (FILTRAR_COLABORADOR == 1)) {
            validDefMsg(ID_COLAB_FINAL, getDialogMsg("ID_COLAB_FINAL"));
            validDefMsg(ID_COLAB_INICIAL, getDialogMsg("ID_COLAB_INICIAL"));
        }

        validDefMsg(FILTRAR_TOMADOR, getDialogMsg("FILTRAR_TOMADOR"));
        validDefMsg(ID_TOMADOR, getDialogMsg("ID_TOMADOR"));
    }

    public void init() {
        P_PERIODO_INICIAL = getParamAsDate("P_PERIODO_INICIAL");
        P_PERIODO_FINAL = getParamAsDate("P_PERIODO_FINAL");
        FILTRAR_COLABORADOR = getParamAsShort("FILTRAR_COLABORADOR");

        FILTRAR_CENTRO_CUSTO = getParamAsShort("FILTRAR_CENTRO_CUSTO");
        ID_CC_INICIAL = getParamAsLong("ID_CC_INICIAL");
        ID_CC_FINAL = getParamAsLong("ID_CC_FINAL");
        ID_COLAB_INICIAL = getParamAsLong("ID_COLAB_INICIAL");
        ID_COLAB_FINAL = getParamAsLong("ID_COLAB_FINAL");

        FILTRAR_TOMADOR = getParamAsShort("FILTRAR_TOMADOR");
        ID_TOMADOR = getParamAsLong("ID_TOMADOR");
        SITUACAO_COLABORADOR = getParamAsShort("SITUACAO_COLABORADOR");
    }

    public DataResultBI processData() throws ExceptionBuildBI {

        List<Map> data = buildData();
        // Every row gets the same three values; P_SITUACAO carries the situation code exactly as
        // it was passed.
        data.forEach((row) -> {
            row.put("P_PERIODO_INICIAL", P_PERIODO_INICIAL);
            row.put("P_PERIODO_FINAL", P_PERIODO_FINAL);
            row.put("P_SITUACAO", SITUACAO_COLABORADOR);
        });
        DataResultBI dataResult = new DataResultBI(data);
        return dataResult;

    }

    public List<Map> buildData() {
        // Flags and ID_TOMADOR are unboxed by setShort and setLong, so a null there throws; the
        // range bounds use an explicit LONG type and may be null.
        Query query = querySql(getReportQuery());
        query.setShort("FILTRAR_COLABORADOR", FILTRAR_COLABORADOR);
        query.setParameter("ID_COLAB_INICIAL", ID_COLAB_INICIAL, StandardBasicTypes.LONG);
        query.setParameter("ID_COLAB_FINAL", ID_COLAB_FINAL, StandardBasicTypes.LONG);
        query.setShort("FILTRAR_CENTRO_CUSTO", FILTRAR_CENTRO_CUSTO);
        query.setParameter("ID_CC_INICIAL", ID_CC_INICIAL, StandardBasicTypes.LONG);
        query.setParameter("ID_CC_FINAL", ID_CC_FINAL, StandardBasicTypes.LONG);
        query.setShort("FILTRAR_TOMADOR", FILTRAR_TOMADOR);
        query.setLong("ID_TOMADOR", ID_TOMADOR);

        return toListMap(query);
    }

    private String getReportQuery() {
        // Here a flag of 0 turns a filter off and any other value turns it on. Ranges compare
        // collaborator and cost center ids, while the output carries numero_registro and the cost
        // center code, each repeated under initial and final aliases. The tomador filter keeps a
        // collaborator only if the tomador with ID_TOMADOR is linked to that collaborator's cost
        // center, and distinct removes duplicate rows.
        return "select distinct\n" +
                "1 as P_FILTRAR_CENTRO_CUSTO,\n" +
                "cc.codigo as P_CENTRO_CUSTO_FINAL,\n" +
                "cc.codigo as P_CENTRO_CUSTO_INICIAL,\n" +
                "1 as P_FILTRAR_COLABORADOR,\n" +
                "c.numero_registro as P_COLABORADOR_INICIAL,\n" +
                "c.numero_registro as P_COLABORADOR_FINAL,\n" +
                "c.numero_registro as P_NUMERO_REGISTRO,\n" +
                "C.id_empresa AS P_ID_EMPRESA_LOGADA,\n" +
                "cl.cnpj as P_CNPJ_EMPRESA " +
                " from colaborador c\n" +
                " inner join centro_custo cc on cc.id_centro_custo = c.id_centro_custo\n" +
                " inner join empresa e on e.id_emp = c.id_empresa\n" +
                " inner join pessoa p on p.id_pessoa = e.id_pessoa\n" +
                " inner join complemento cl on cl.id_complemento = p.id_complemento" +
                " where (:FILTRAR_COLABORADOR =0 or (c.id_colaborador between :ID_COLAB_INICIAL and :ID_COLAB_FINAL))\n" +
                " and (:FILTRAR_CENTRO_CUSTO =0 or (cc.id_centro_custo between :ID_CC_INICIAL and :ID_CC_FINAL))\n" +
                " and (:FILTRAR_TOMADOR = 0  or exists(\n" +
                " select t.id_tomador_prestador_rps from tomador_prestador_rps t\n" +
                " inner join  tomador_prestador_rps_cc tcc on t.id_tomador_prestador_rps = tcc.id_tomador\n" +
                " where t.id_tomador_prestador_rps = :ID_TOMADOR\n" +
                " and tcc.id_centro_custo = c.id_centro_custo\n" +
                "))";
    }
}
