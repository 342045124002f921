/*
 * Lists stock balances at a date and then filters them by the species and sub-species of their
 * products. The request's identifiers become entities loaded in the Hibernate session, and its
 * numeric options become enum constants through porValor. All of these go to
 * SaldoEstoqueUtilities. Each balance that comes back is kept only when its product's species and
 * sub-species identifiers fall inside the request's ranges, which entre checks in memory. Nothing
 * is kept between calls.
 */
package mentorcore.service.impl.saldoestproprio;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.ToIntFunction;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Session;

public class ServiceSaldoEstProprio extends CoreService {

    /**
     * The stock balances at "data" of the companies and stock centres between the identifiers
     * given (null leaves an end open), kept by "tipoSaldo" (EnumConstantsSaldoTIPOSALDO), with
     * "tipoQtde" and "tipoCarregamento" as their constants, the centres of kind
     * "tipoDisponibilidade" and "tipoEstoqueCentroEstoque" (9 for all) and of the partner
     * "idParceiro"; only the products of the species and sub-species between the identifiers given.
     */
    public List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteParamAdicLista(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // Centres and companies are loaded by identifier, and a missing identifier passes null.
        // Each option must match a constant, or the call fails in porValor before any balance is
        // read.
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(null, null, null, null, (Date) request.getAttribute("data"), null,
                get(s, CentroEstoque.class, request.getAttribute("idCentroInicial")), get(s, CentroEstoque.class, request.getAttribute("idCentroFinal")),
                get(s, Empresa.class, request.getAttribute("idEmpresaInicial")), get(s, Empresa.class, request.getAttribute("idEmpresaFinal")),
                porValor(EnumConstantsSaldoTIPOSALDO.values(), e -> e.value, request.getAttribute("tipoSaldo")),
                porValor(EnumConstantsSaldoQTD.values(), e -> e.value, request.getAttribute("tipoQtde")),
                porValor(EnumConstantsSaldoTIPOCARREGAMENTO.values(), e -> e.value, request.getAttribute("tipoCarregamento")),
                (Short) request.getAttribute("tipoDisponibilidade"), (Short) request.getAttribute("tipoEstoqueCentroEstoque"), (Long) request.getAttribute("idParceiro"));
        // The species and sub-species ranges are not part of the query; they are applied here to
        // each balance returned.
        List<SaldoEstoqueGeral> ret = new ArrayList<SaldoEstoqueGeral>();
        for (SaldoEstoqueGeral saldo : saldos) {
            // A product without a species or sub-species gives a null identifier. That passes only
            // when both bounds of that range are absent.
            if (entre(saldo.getProduto().getEspecie() != null ? saldo.getProduto().getEspecie().getIdentificador() : null,
                    request.getAttribute("idEspecieInicial"), request.getAttribute("idEspecieFinal"))
                    && entre(saldo.getProduto().getSubEspecie() != null ? saldo.getProduto().getSubEspecie().getIdentificador() : null,
                            request.getAttribute("idSubEspecieInicial"), request.getAttribute("idSubEspecieFinal"))) {
                ret.add(saldo);
            }
        }
        return ret;
    }

    private static <T> T get(Session s, Class<T> classe, Object id) {
        // A null identifier gives null without touching the session. Any other identifier must be
        // a Long, because it is cast before Session.get.
        return id != null ? s.get(classe, (Long) id) : null;
    }

    private static boolean entre(Long id, Object inicial, Object fim) {
        // Each bound is checked only when present, and each is inclusive. With bounds 3 and 7,
        // identifiers 3, 5 and 7 pass and 8 does not; with only the end 7 given, a null identifier
        // fails.
        return (inicial == null || (id != null && id >= (Long) inicial)) && (fim == null || (id != null && id <= (Long) fim));
    }

    /**
     * The constant of the enum with the value, which the screens send as a number.
     */
    private static <E> E porValor(E[] valores, ToIntFunction<E> valor, Object value) {
        // The value is compared as an int with each constant's value in declaration order, and the
        // first match wins. The value must be a non-null Number, and no match throws
        // IllegalArgumentException naming it.
        for (E e : valores) {
            if (valor.applyAsInt(e) == ((Number) value).intValue()) {
                return e;
            }
        }
        throw new IllegalArgumentException("Opção de saldo inválida: " + value);
    }
}
