/*
 * Maps a row of parametrizacao_ctb_mod_fiscal that links GrupoEmpresa, NaturezaOperacao,
 * SubEspecie and ModeloFiscal to accounting references. Four PlanoConta references and two
 * PlanoContaGerencial references sit side by side with two Short flags and a free-text descricao.
 * No method combines them. The class stores values, prints itself by descricao through
 * ToolBaseMethodsVO, and compares by the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "parametrizacao_ctb_mod_fiscal")
public class ParametrizacaoCtbModFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_parametrizacao_ctb_mod_fiscal")
    private Long identificador;

    /**
     * This field, planoContaCredora, planoContaDebCustoProd and planoContaDevedora are four
     * independent many-to-one columns on PlanoConta. Each loads eagerly by default, and any may be
     * null, since nothing here requires them.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cred_custo_prod")
    private PlanoConta planoContaCredCustoProd;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_credora")
    private PlanoConta planoContaCredora;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_deb_custo_prod")
    private PlanoConta planoContaDebCustoProd;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_devedora")
    private PlanoConta planoContaDevedora;

    /**
     * planoContaGerencial and planoContaGerencialCustoProd both reference PlanoContaGerencial
     * through separate columns, so one may be set while the other stays null.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial_custo_prod")
    private PlanoContaGerencial planoContaGerencialCustoProd;

    private Short respeitarPlanoContaProdutoCredor;

    private Short respeitarPlanoContaProdutoDevedor;

    /**
     * GrupoEmpresa, NaturezaOperacao, SubEspecie and ModeloFiscal are separate many-to-one
     * columns. The mapping declares no unique constraint over them, so duplicate combinations are
     * not rejected at this level.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * Mapped with default column settings. It is the only value toString shows.
     */
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoContaCredCustoProd() {
        return planoContaCredCustoProd;
    }

    public void setPlanoContaCredCustoProd(PlanoConta planoContaCredCustoProd) {
        this.planoContaCredCustoProd = planoContaCredCustoProd;
    }

    public PlanoConta getPlanoContaCredora() {
        return planoContaCredora;
    }

    public void setPlanoContaCredora(PlanoConta planoContaCredora) {
        this.planoContaCredora = planoContaCredora;
    }

    public PlanoConta getPlanoContaDebCustoProd() {
        return planoContaDebCustoProd;
    }

    public void setPlanoContaDebCustoProd(PlanoConta planoContaDebCustoProd) {
        this.planoContaDebCustoProd = planoContaDebCustoProd;
    }

    public PlanoConta getPlanoContaDevedora() {
        return planoContaDevedora;
    }

    public void setPlanoContaDevedora(PlanoConta planoContaDevedora) {
        this.planoContaDevedora = planoContaDevedora;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public PlanoContaGerencial getPlanoContaGerencialCustoProd() {
        return planoContaGerencialCustoProd;
    }

    public void setPlanoContaGerencialCustoProd(PlanoContaGerencial planoContaGerencialCustoProd) {
        this.planoContaGerencialCustoProd = planoContaGerencialCustoProd;
    }

    public Short getRespeitarPlanoContaProdutoCredor() {
        return respeitarPlanoContaProdutoCredor;
    }

    public void setRespeitarPlanoContaProdutoCredor(Short respeitarPlanoContaProdutoCredor) {
        this.respeitarPlanoContaProdutoCredor = respeitarPlanoContaProdutoCredor;
    }

    public Short getRespeitarPlanoContaProdutoDevedor() {
        return respeitarPlanoContaProdutoDevedor;
    }

    public void setRespeitarPlanoContaProdutoDevedor(Short respeitarPlanoContaProdutoDevedor) {
        this.respeitarPlanoContaProdutoDevedor = respeitarPlanoContaProdutoDevedor;
    }

    /**
     * Hands descricao as the single argument of the {0} pattern to ToolBaseMethodsVO.toString. The
     * resulting text depends on that helper's handling of a null description, and the identifier
     * is not shown.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A non-ParametrizacaoCtbModFiscal argument, or a null identificador on this side, gives
        // false before the keys are ever compared.
        if (!(other instanceof ParametrizacaoCtbModFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ParametrizacaoCtbModFiscal) other).getIdentificador()).isEquals();
    }

    /**
     * Consistent with equals, since both read only identificador.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }
}
