/*
 * Lists one company's product stock balances at a chosen date, optionally limited to products
 * whose account plan code matches a given code, sorted by that code and then by product name. init
 * reads the parameters and loads the company, isValidData checks them, and processData wraps the
 * rows from buildData. buildData asks ServiceSaldoEstoque for the balances, filters them, turns
 * each one into a map of F_ columns, and sorts the list with this class's own compare.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceEmpresa;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BIIventarioPlanoContaCont extends BaseBICode implements Comparator<Map> {

    private Date P_DATA_SALDO;
    private Short P_FILTRAR_PC;
    private String P_PLANO_CONTA;
    private Long P_ID_EMPRESA;

    /**
     * Both services are looked up when the object is created, so they are ready before init uses
     * serviceEmp.
     */
    ServiceSaldoEstoque service = (ServiceSaldoEstoque) getBean(ServiceSaldoEstoque.class);
    ServiceEmpresa serviceEmp = (ServiceEmpresa) getBean(ServiceEmpresa.class);
    private Empresa empresa;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_DATA_SALDO, new Object[]{getDialogMsg("P_DATA_SALDO")});
        validDefMsg(P_FILTRAR_PC, new Object[]{getDialogMsg("P_FILTRAR_PC")});
        if (P_FILTRAR_PC != null && P_FILTRAR_PC == 1) {
            validDefMsg(P_PLANO_CONTA, new Object[]{getDialogMsg("P_PLANO_CONTA")});
        }
        validDefMsg(P_ID_EMPRESA, new Object[]{getDialogMsg("P_ID_EMPRESA")});
        // The company object is checked as well as its id, because buildData passes the loaded
        // object, not the id, to the balance query.
        validDefMsg(empresa, new Object[]{getDialogMsg("P_ID_EMPRESA")});
    }

    public void init() {
        P_DATA_SALDO = getParamAsDate("P_DATA_SALDO");
        P_FILTRAR_PC = getParamAsShort("P_FILTRAR_PC");
        P_PLANO_CONTA = getParamAsString("P_PLANO_CONTA");
        P_ID_EMPRESA = getParamAsLong("P_ID_EMPRESA");
        // isValidData reads these fields, so it only sees real values after init has run.
        empresa = (Empresa) serviceEmp.get(P_ID_EMPRESA);
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    public List<Map> buildData() {
        // The loaded company is passed for both company arguments, and P_DATA_SALDO is the date
        // the balances are taken at.
        List<SaldoEstoqueGeral> saldos = service.findSaldoProdutoLista(
                null, null, empresa, empresa, P_DATA_SALDO,
                EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO,
                EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS,
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO,
                null
        );
        List<Map> ret = new LinkedList<>();
        for (SaldoEstoqueGeral saldo : saldos) {
            // With the filter on, balances of products with no account plan or with a different
            // code are skipped; Objects.equals also handles a null P_PLANO_CONTA.
            if (P_FILTRAR_PC != null && P_FILTRAR_PC == 1
                    && (saldo.getProduto().getPlanoConta() == null
                    || !Objects.equals(P_PLANO_CONTA, saldo.getProduto().getPlanoConta().getCodigo()))) {
                continue;
            }
            Map m = new HashMap<>();
            m.put("F_ID_PRODUTO", saldo.getProduto().getIdentificador());
            m.put("F_COD_AUX", saldo.getProduto().getCodigoAuxiliar());
            m.put("F_PRODUTO", saldo.getProduto().getNome());
            m.put("F_UN", saldo.getProduto().getUnidadeMedida().getSigla());
            m.put("F_QUANTIDADE", saldo.getQuantidade());
            m.put("F_VLR_MEDIO", saldo.getValorMedio());
            m.put("F_SALDO_VLR", saldo.getValor());
            // Rows for products without an account plan get no code key, which compare then reads
            // as null.
            if (saldo.getProduto().getPlanoConta() != null) {
                m.put("F_CODIGO_PLANO_CONTA", saldo.getProduto().getPlanoConta().getCodigo());
                m.put("F_DESC_PLANO_CONTA", saldo.getProduto().getPlanoConta().getDescricao());
            }
            ret.add(m);
        }
        // Sorting uses this class as the Comparator, so the order the service returned the
        // balances in is not kept.
        Collections.sort(ret, this);
        return ret;
    }

    @Override
    public int compare(Map o1, Map o2) {
        String cod1 = (String) o1.get("F_CODIGO_PLANO_CONTA");
        String cod2 = (String) o2.get("F_CODIGO_PLANO_CONTA");
        if (Objects.equals(cod1, cod2)) {
            String nome1 = (String) o1.get("F_PRODUTO");
            String nome2 = (String) o2.get("F_PRODUTO");
            return nome1.compareTo(nome2);
        } else {
            // products without an account plan go last
            if (cod1 == null) {
                return 1;
            }
            if (cod2 == null) {
                return -1;
            }
            return cod1.compareTo(cod2);
        }
    }
}
