/*
 * Describes a maintenance plan for assets: a description, three integer parameters, the
 * TipoControle and TipoPontoControle it uses, the assets it covers, and the sectors, procedures
 * and products planned for it. Every association list cascades from the plan, so saving, merging
 * or removing the plan carries those operations to its children. Equality and hashing rely only on
 * the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "plano_manutencao_ativo")
public class PlanoManutencaoAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_plano_manutencao_ativo")
    private Long identificador;

    /**
     * The join table plano_manutencao_ativo_ativos links the plan to AtivoDataUltimaManutencao
     * rows; because cascade is ALL, removing the plan also removes the linked asset rows, not only
     * the join entries.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "plano_manutencao_ativo_ativos", joinColumns = @JoinColumn(name = "id_plano_manutencao_ativo"), inverseJoinColumns = @JoinColumn(name = "id_ativo_data_ultima_manutencao"))
    private List<AtivoDataUltimaManutencao> ativos;

    private String descricao;

    /**
     * Boxed Integers, so limite, limiteAlerta and periodicidade may each be null when not filled;
     * no range is checked here.
     */
    private Integer limite;

    private Integer limiteAlerta;

    private Integer periodicidade;

    @ManyToOne
    @JoinColumn(name = "id_tipo_controle")
    private TipoControle tipoControle;

    @ManyToOne
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    /**
     * No mappedBy here: the plan owns this association and writes the foreign key
     * id_plano_manutencao_ativo in the child table. With orphanRemoval, taking an item out of the
     * list deletes its row when the plan is flushed.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_plano_manutencao_ativo")
    private List<SetorExecutanteServicos> setorExecutanteServicos;

    /**
     * Same ownership and orphan rule as the sector list: removed procedures are deleted, and added
     * ones are inserted carrying this plan's key.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_plano_manutencao_ativo")
    private List<PreProcedimento> preProcedimentos;

    /**
     * Same arrangement again for the products planned for maintenance.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_plano_manutencao_ativo")
    private List<PreProdutoPrevManutencao> preProdutosPrevManutencao;

    public List<PreProcedimento> getPreProcedimentos() {
        return preProcedimentos;
    }

    public void setPreProcedimentos(List<PreProcedimento> preProcedimentos) {
        this.preProcedimentos = preProcedimentos;
    }

    public List<PreProdutoPrevManutencao> getPreProdutosPrevManutencao() {
        return preProdutosPrevManutencao;
    }

    public void setPreProdutosPrevManutencao(List<PreProdutoPrevManutencao> preProdutosPrevManutencao) {
        this.preProdutosPrevManutencao = preProdutosPrevManutencao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AtivoDataUltimaManutencao> getAtivos() {
        return ativos;
    }

    public void setAtivos(List<AtivoDataUltimaManutencao> ativos) {
        this.ativos = ativos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getLimite() {
        return limite;
    }

    public void setLimite(Integer limite) {
        this.limite = limite;
    }

    public Integer getLimiteAlerta() {
        return limiteAlerta;
    }

    public void setLimiteAlerta(Integer limiteAlerta) {
        this.limiteAlerta = limiteAlerta;
    }

    public Integer getPeriodicidade() {
        return periodicidade;
    }

    public void setPeriodicidade(Integer periodicidade) {
        this.periodicidade = periodicidade;
    }

    public TipoControle getTipoControle() {
        return tipoControle;
    }

    public void setTipoControle(TipoControle tipoControle) {
        this.tipoControle = tipoControle;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public List<SetorExecutanteServicos> getSetorExecutanteServicos() {
        return setorExecutanteServicos;
    }

    public void setSetorExecutanteServicos(List<SetorExecutanteServicos> setorExecutanteServicos) {
        this.setorExecutanteServicos = setorExecutanteServicos;
    }

    @Override
    public String toString() {
        // Passes only the description as argument {0} of the pattern given to
        // ToolBaseMethodsVO.toString.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A plan not yet saved equals only itself; PlanoManutencaoAtivoAtivo relies on this when
        // it compares its unsaved entries by plan.
        if (!(other instanceof PlanoManutencaoAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanoManutencaoAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
