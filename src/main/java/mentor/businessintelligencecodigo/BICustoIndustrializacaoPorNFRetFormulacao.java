/*
 * Reports the cost of industrializing the goods on one third-party note, priced from a return
 * note. For each grade of each item on the industrialization note, processarGrade looks up the
 * formula whose identifier getPrimeiroIdGradeFormulaProdutoAtiva returns for that grade colour,
 * and builds a row with the grade's quantity and value. processItem turns each formula component
 * into a quantity scaled to the industrialized amount and prices it at the average net unit price
 * of the same grade colour on the return note. calcularTotalizadores then sums the components into
 * the row. When the adjustment flag is 1, ajustarValorNFRetornoInd rescales the row totals so they
 * add up to the return note's product value.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceEmpresa;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeFormulaProduto;
import com.touchcomp.basementorservice.service.interfaces.ServiceNotaFiscalPropria;
import com.touchcomp.basementorservice.service.interfaces.ServiceNotaFiscalTerceiros;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BICustoIndustrializacaoPorNFRetFormulacao extends BaseBICode implements Comparator<Map> {

    private Long P_ID_NOTA_FISCAL_RETORNO;
    private Long P_ID_NOTA_FISCAL_INDUSTRIALIZACAO;
    private Short P_AJUSTAR_NOTA_COM_NOTA_RETORNO;

    /**
     * These service fields are initialised when the instance is constructed, before init runs.
     */
    ServiceNotaFiscalPropria serviceProp = (ServiceNotaFiscalPropria) getBean(ServiceNotaFiscalPropria.class);
    ServiceNotaFiscalTerceiros serviceTerc = (ServiceNotaFiscalTerceiros) getBean(ServiceNotaFiscalTerceiros.class);
    ServiceGradeFormulaProduto serviceForm = (ServiceGradeFormulaProduto) getBean(ServiceGradeFormulaProduto.class);
    ServiceEmpresa serviceEmp = (ServiceEmpresa) getBean(ServiceEmpresa.class);

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_ID_NOTA_FISCAL_RETORNO, getDialogMsg("P_ID_NOTA_FISCAL_RETORNO"));
        validDefMsg(P_ID_NOTA_FISCAL_INDUSTRIALIZACAO, getDialogMsg("P_ID_NOTA_FISCAL_INDUSTRIALIZACAO"));
    }

    public void init() {
        P_ID_NOTA_FISCAL_INDUSTRIALIZACAO = getParamAsLong("P_ID_NOTA_FISCAL_INDUSTRIALIZACAO");
        P_ID_NOTA_FISCAL_RETORNO = getParamAsLong("P_ID_NOTA_FISCAL_RETORNO");
        P_AJUSTAR_NOTA_COM_NOTA_RETORNO = getParamAsShort("P_AJUSTAR_NOTA_COM_NOTA_RETORNO");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        DataResultBI da = new DataResultBI(data);

        return da;
    }

    /**
     * Each grade of each item on the industrialization note adds one top-level row. The return
     * note is only read for prices, and it is rescanned for every formula component.
     */
    public List<Map> buildData() {
        List<Map> data = new LinkedList<>();

        NotaFiscalTerceiros nfInd = (NotaFiscalTerceiros) serviceTerc.get(P_ID_NOTA_FISCAL_INDUSTRIALIZACAO);

        NotaFiscalTerceiros nfRet = (NotaFiscalTerceiros) serviceTerc.get(P_ID_NOTA_FISCAL_RETORNO);

//      para cada item da nota de industrializacao
        for (ItemNotaTerceiros item : nfInd.getItemNotaTerceiros()) {
            for (GradeItemNotaTerceiros grade : item.getGrade()) {
                processarGrade(grade, nfRet, data);
            }
        }

        // The adjustment runs only when the flag equals 1. A null flag or any other value leaves
        // the computed totals unchanged.
        if ((P_AJUSTAR_NOTA_COM_NOTA_RETORNO != null) && (P_AJUSTAR_NOTA_COM_NOTA_RETORNO == 1)) {
            ajustarValorNFRetornoInd(data, nfRet);
        }

        return data;
    }

    /**
     * Sorts rows by F_VALOR_TOT, largest first, so 24 and 96 sort as 96, 24. A null total in o2
     * makes the pair compare as equal.
     */
    @Override
    public int compare(Map o1, Map o2) {
        Double cod1 = (Double) o1.get("F_VALOR_TOT");
        Double cod2 = (Double) o2.get("F_VALOR_TOT");
        return (cod2 != null) ? cod2.compareTo(cod1) : 0;
    }

    /**
     * Builds one row for the grade, with the formula components listed under F_ITENS and their
     * sums in the _TOT fields.
     */
    private void processarGrade(GradeItemNotaTerceiros grade, NotaFiscalTerceiros nfRet, List<Map> data) {
        Long idForm = serviceForm.getPrimeiroIdGradeFormulaProdutoAtiva(grade.getGradeCor().getIdentificador(), EnumConstantsMentorSimNao.SIM);
        GradeFormulaProduto gfGrade = (GradeFormulaProduto) serviceForm.get(idForm);

        List<Map> itens = new LinkedList<>();

        HashMap m = new HashMap();
        m.put("ID_PRODUTO", grade.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
        m.put("F_COD_AUX_PRODUTO", grade.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar());
        m.put("F_PRODUTO", grade.getGradeCor().getProdutoGrade().getProduto().getNome());
        m.put("F_UNIDADE_MEDIDA", grade.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla());
        m.put("F_GRADE_COR", grade.getGradeCor().getCor().getNome());
        m.put("F_QUANTIDADE", grade.getQuantidade());
        // The value is the grade's share of the item's product value by quantity. An item worth
        // 500 over 100 units gives 5 per unit, so a grade of 40 units gets 200.
        m.put("F_VALOR", (grade.getQuantidade() * (grade.getItemNotaTerceiros().getVrProduto() / grade.getItemNotaTerceiros().getQuantidadeTotal())));
        m.put("F_ITENS", itens);
        // The row is added before the formula check, so a grade with no formula still appears,
        // with this text, an empty F_ITENS and zero totals.
        m.put("F_FORMULACAO", "Nenhuma formulação encontrada");
        data.add(m);

        if (gfGrade != null) {
            m.put("F_FORMULACAO", gfGrade.getDescricao());
            m.put("F_ID_FORMULACAO", gfGrade.getIdentificador());
            for (ItemGradeFormulaProduto itemGF : gfGrade.getItemGradeFormulaProduto()) {
                // Only components whose naoRequisitarAutomatico is 0 are priced and listed.
                if (itemGF.getNaoRequisitarAutomatico() == 0) {
                    processItem(nfRet, itemGF, grade, itens);
                }
            }
        }

        calcularTotalizadores(m, itens);
    }

    /**
     * Prices one formula component for one industrialization grade and appends the result to that
     * row's item list.
     */
    private void processItem(NotaFiscalTerceiros nfRet, ItemGradeFormulaProduto itemGF, GradeItemNotaTerceiros gradeInd, List<Map> data) {

        Double vrTotRet = 0.0, qtdTotRet = 0.0, vrUnitRet = 0.0;

        for (ItemNotaTerceiros item : nfRet.getItemNotaTerceiros()) {
            for (GradeItemNotaTerceiros grade : item.getGrade()) {
                // Objects.equals compares the grade colours with equals and treats two nulls as
                // equal. Matching grades from every item of the return note are pooled together.
                if (Objects.equals(grade.getGradeCor(), itemGF.getGradeCor())) {
                    // Each matching grade adds its quantity times the item's unit price net of the
                    // per-unit discount. A unit price of 10 with a discount of 20 over 100 units
                    // nets 9.8, so 50 units add 490.
                    vrTotRet += (grade.getQuantidade() * (item.getValorUnitario() - (item.getValorDesconto() / item.getQuantidadeTotal())));
                    qtdTotRet += grade.getQuantidade();
                }
            }
        }

        HashMap m = new HashMap();
        m.put("ID_PRODUTO", itemGF.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
        m.put("F_COD_AUX_PRODUTO", itemGF.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar());
        m.put("F_PRODUTO", itemGF.getGradeCor().getProdutoGrade().getProduto().getNome());
        m.put("F_UNIDADE_MEDIDA", itemGF.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla());
        m.put("F_GRADE_COR", itemGF.getGradeCor().getCor().getNome());

        // The industrialized quantity, after the item's conversion factor, is divided by the
        // formula's reference quantity and multiplied by the component's quantity. For 40 units,
        // factor 1, reference 100 and component quantity 2.5, the result is 1.0. qtdRef repeats
        // this with the component's reference quantity.
        double qtd = ((gradeInd.getQuantidade() * gradeInd.getItemNotaTerceiros().getFatorConversao()) / itemGF.getGradeFormulaProduto().getQuantidadeReferenciaProd()) * itemGF.getQuantidade();
        double qtdRef = ((gradeInd.getQuantidade() * gradeInd.getItemNotaTerceiros().getFatorConversao()) / itemGF.getGradeFormulaProduto().getQuantidadeReferenciaProd()) * itemGF.getQtdReferencia();

        m.put("F_QUANTIDADE", qtd);
        m.put("F_QUANTIDADE_REF", qtdRef);

        // The unit price is the quantity-weighted average from the return note. With no matching
        // quantity, the component is valued at zero, flagged with F_ITEM_SEM_RET 1 and given no
        // F_VALOR_UNIT.
        if (qtdTotRet > 0) {
            vrUnitRet = vrTotRet / qtdTotRet;
            m.put("F_VALOR", (qtd * vrUnitRet));
            m.put("F_VALOR_REF", (qtdRef * vrUnitRet));
            m.put("F_VALOR_UNIT", vrUnitRet);
            m.put("F_ITEM_SEM_RET", 0);
        } else {
            m.put("F_VALOR", 0.0);
            m.put("F_VALOR_REF", 0.0);
            m.put("F_ITEM_SEM_RET", 1);
        }

        data.add(m);
    }

    /**
     * A missing value counts as zero, and an empty item list gives all totals 0.0. F_VALOR_TOT is
     * later read by compare and by the adjustment.
     */
    private void calcularTotalizadores(HashMap m, List<Map> itens) {
        Double qtdTot = 0.0, qtdRefTot = 0.0, valorTot = 0.0, valorRefTot = 0.0;
        for (Map item : itens) {
            Double qtd = (Double) item.get("F_QUANTIDADE");
            Double qtdRef = (Double) item.get("F_QUANTIDADE_REF");
            Double valor = (Double) item.get("F_VALOR");
            Double valorRef = (Double) item.get("F_VALOR_REF");

            qtdTot += (qtd != null) ? qtd : 0;
            qtdRefTot += (qtdRef != null) ? qtdRef : 0;
            valorTot += (valor != null) ? valor : 0;
            valorRefTot += (valorRef != null) ? valorRef : 0;
        }
        m.put("F_QUANTIDADE_TOT", qtdTot);
        m.put("F_QUANTIDADE_REF_TOT", qtdRefTot);
        m.put("F_VALOR_TOT", valorTot);
        m.put("F_VALOR_REF_TOT", valorRefTot);
    }

    /**
     * Spreads the difference from the return note's product value across the rows, and the last
     * row absorbs the remainder so the totals match exactly. For example, totals 80 and 20 against
     * a note of 120 give temp = 120/100 − 1 = 0.2. That yields 96 and 24, and the last
     * row gets only the rounding remainder.
     */
    private void ajustarValorNFRetornoInd(List<Map> data, NotaFiscalTerceiros nfRet) {
        Double vlrItemTotal = 0.0, vlrTotalNfRet = nfRet.getValoresNfTerceiros().getValorProduto();
        for (Map map : data) {
            Double vlrItem = (Double) map.get("F_VALOR_TOT");
            vlrItemTotal += vlrItem;
        }
        // When the rows sum to zero, the factor ends up 0, so every row keeps its value and the
        // final step puts the whole note value minus their sum on the last row.
        double temp = vlrItemTotal != 0 ? vlrTotalNfRet / vlrItemTotal : 1;
        temp = temp - 1;
        // Sorting before the adjustment makes the last row, which absorbs the remainder, the one
        // with the smallest total.
        Collections.sort(data, this);
        Map last = null;
        double aux = 0;
        for (Map map : data) {
            Double vlrItem = (Double) map.get("F_VALOR_TOT");
            Double vlrAjustado = vlrItem + vlrItem * temp;
            aux += vlrAjustado;
            System.out.println("Vlr Ajustado: " + vlrAjustado);
            map.put("F_VALOR_TOT", vlrAjustado);
            // F_VALOR_AJUSTADO holds only the amount added to the row, not its new total.
            map.put("F_VALOR_AJUSTADO", (vlrItem * temp));
            last = map;
        }
        if (last != null) {
            // aux now holds the sum of the adjusted totals, so adding the gap to the last row
            // makes all rows add up exactly to the note's product value.
            last.put("F_VALOR_TOT", (Double) (last.get("F_VALOR_TOT")) + vlrTotalNfRet - aux);
            last.put("F_VALOR_AJUSTADO", (Double) (last.get("F_VALOR_AJUSTADO")) + vlrTotalNfRet - aux);

        }
        System.out.println(aux);
    }
}
