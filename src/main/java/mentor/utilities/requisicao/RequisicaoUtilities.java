/*
 * Builds a stock requisition from a third-party invoice, reusing the requisition already linked to
 * the invoice or creating a new one. For each item cost entry flagged to generate a requisition,
 * it creates a requisition item with stock center, product, cost center, nature and accounts. The
 * debit and management accounts come from the requisition accounting parametrization service, and
 * the credit account comes from the product. The cost entry's quantity is spread over the item's
 * grade lines that share its color. The result is null when the invoice or its item list is null,
 * or when no entry is flagged.
 */
package mentor.utilities.requisicao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Hibernate;

public class RequisicaoUtilities {

	public static Requisicao gerarRequisicoes(NotaFiscalTerceiros vo) throws ExceptionService, ExceptionParametrizacaoCtbRequisicaoNotFound {
		if (vo == null || vo.getItemNotaTerceiros() == null) {
			return null;
		}
		
		// The invoice and its item collection are initialized before their fields and lazy
		// collections are read.
		Service.initialize(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), vo, 1);
		Service.initialize(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), vo.getItemNotaTerceiros(), 1);
		// gerando requisicao caso não tenha outra associada
		Requisicao r = vo.getRequisicao();
		if (vo.getRequisicao() == null) {
			r = new Requisicao();
		}
		// Dates and company are overwritten even on a reused requisition.
		r.setDataCadastro(vo.getDataCadastro());
		r.setDataRequisicao(vo.getDataEntrada());
		r.setEmpresa(vo.getEmpresa());
		// Collects the new items; at the end they replace the requisition's whole item list.
		List itensRequisicao = new ArrayList();
		
		// carregando itens
		if (!Hibernate.isInitialized(vo) || !Hibernate.isInitialized(vo.getItemNotaTerceiros())) {
			Service.initialize(BaseDAO.GENERIC_DAO, vo, 1);
		}
		for (Object o : vo.getItemNotaTerceiros()) {
			ItemNotaTerceiros i = (ItemNotaTerceiros) o;
			
			// Items without cost entries produce no requisition items.
			if (i.getLancCtoEntrada() != null) {
				ItemRequisicao ir = null;
				
				//Carregando lista de lanctoItemNota
				if (!Hibernate.isInitialized(i) || !Hibernate.isInitialized(i.getLancCtoEntrada())) {
					Service.initialize(BaseDAO.GENERIC_DAO, i, 1);
					Service.initialize(BaseDAO.GENERIC_DAO, i.getLancCtoEntrada(), 1);
				}
				
				for (Object ob : i.getLancCtoEntrada()) {
					LancCtoItemNota l = (LancCtoItemNota) ob;
					// Only entries whose gerarRequisicao equals 1 generate an item; null or any
					// other value skips the entry.
					if (l.getGerarRequisicao() != null && l.getGerarRequisicao() == 1) {
						ir = new ItemRequisicao();
						ir.setCentroEstoque(l.getItemNotaTerceiros().getCentroEstoque());
						ir.setProduto(l.getItemNotaTerceiros().getProduto());
						// vai ser necessario encontrar a parametrizacao ctb requisicao
						ParametrizacaoCtbRequisicao p = findParametrizacaoCtbRequisicao(l.getItemNotaTerceiros().getProduto(), l.getNaturezaRequisicao(), vo.getEmpresa());
						ir.setCentroCusto(l.getLancCtoCusto().getCentroCusto());
						ir.setNaturezaRequisicao(l.getNaturezaRequisicao());
						ir.setPlanoContaGerencial(p.getPlanoCtbGerencial());
						ir.setPlanoContaDeb(p.getPlanoConta());
						// provavelmente seja a conta credito do produto
						ir.setPlanoContaCred(ir.getProduto().getPlanoConta());
						ir.setRequisicao(r);
						List aux = new ArrayList();
						
						// Remaining quantity to spread. For example, a cost entry of 10 with
						// matching grade lines of 6 and 8: the first line gets 6 because 6 - 10 <
						// 0, leaving 4; the second line gets 4, leaving 0. Any later matching
						// lines are added with quantity 0.
						double qtdLancCusto = l.getLancCtoCusto().getQuantidade();
						// preechendo as grades
						for (Object oc : i.getGrade()) {
							GradeItemNotaTerceiros gi = (GradeItemNotaTerceiros) oc;
							// Only grade lines whose color equals the cost entry's color receive
							// quantity.
							if (gi.getGradeCor().equals(l.getLancCtoCusto().getGradeCor())) {
								GradeItemRequisicao g = null;
								
								if (g == null) {
									g = new GradeItemRequisicao();
								}

								g.setGradeCor(l.getLancCtoCusto().getGradeCor());
								g.setItemRequisicao(ir);
								g.setDataMovimentacao(r.getDataRequisicao());
								g.setLoteFabricacao(gi.getLoteFabricacao());
								double qtd = gi.getQuantidade() - qtdLancCusto;
								if (qtd < 0) {
									g.setQuantidade(gi.getQuantidade());
								} else {
									g.setQuantidade(qtdLancCusto);
								}
								qtdLancCusto = qtdLancCusto - g.getQuantidade();
								aux.add(g);
							}
						}
						ir.setGradeItemRequisicao(aux);
						// Item total is computed by the core requisition utility from the grade
						// lines just set.
						ir.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(ir));
						itensRequisicao.add(ir);
					}
				}
			}
		}
		
		// When no entry was flagged, no requisition is returned, even if the invoice already had
		// one.
		if (itensRequisicao.isEmpty()) {
			return null;
		}
		
		r.setItensRequisicao(itensRequisicao);
		return r;
	}
	
	/**
	 * Queries the parametrization service through a request context with product, nature and the
	 * company's grupoEmpresa, and returns its result as is.
	 */
	private static ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(Produto produto, NaturezaRequisicao naturezaRequisicao, Empresa empresa) throws ExceptionService {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("produto", produto);
		r.setAttribute("naturezaRequisicao", naturezaRequisicao);
		r.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
		ParametrizacaoCtbRequisicao p = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findParametrizacaoCtbRequisicao");
		return p;
	}
	
}
