/*
 * JPA entity for table geracao_ordem_servico_plano_manutencao holding, for one Empresa, a date
 * range, a Short flag, references to LocalizacaoAtivo and SetorExecutante, and three child lists
 * of CronogramaOrdemServico, OrdemServicoAlteracaoDataProgramacao and PlanoManutencaoAtivoAtivo.
 * Each list is the inverse side of a field on its child type and cascades every persistence
 * operation, so saving or deleting this entity does the same to the children reachable through the
 * lists. Identity is the generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "geracao_ordem_servico_plano_manutencao")
public class GeracaoOrdemServicoPlanoManutencao implements Serializable {

    /**
     * IDENTITY leaves this null until insert, so equals treats a new instance as equal only to
     * itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_geracao_ordem_servico_plano_manutencao")
    private Long identificador;

    /**
     * mappedBy names the field geracaoOrdemServico on CronogramaOrdemServico, which differs from
     * the field name the other two lists use. Each child must point back to this entity through
     * that field, or its foreign key is left empty.
     */
    @OneToMany(mappedBy = "geracaoOrdemServico", cascade = CascadeType.ALL)
    private List<CronogramaOrdemServico> cronogramaOrdemServico;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Short wrapper, so null is possible and unboxing it throws NullPointerException.
     */
    private Short geradoAutomaticamente;

    /**
     * Neither this reference nor setorExecutante cascades, so both must already be persisted when
     * this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_localizacao_ativo")
    private LocalizacaoAtivo localizacaoAtivo;

    /**
     * Inverse side through geracaoOrdemServicoPlanoManutencao on the child. Cascade ALL applies
     * without orphan removal, so removing an item from the list leaves its row in place, and the
     * same holds for planoManutencaoAtivoAtivo below.
     */
    @OneToMany(mappedBy = "geracaoOrdemServicoPlanoManutencao", cascade = CascadeType.ALL)
    private List<OrdemServicoAlteracaoDataProgramacao> ordemServicoAlteracaoDataProgramacao;

    @OneToMany(mappedBy = "geracaoOrdemServicoPlanoManutencao", cascade = CascadeType.ALL)
    private List<PlanoManutencaoAtivoAtivo> planoManutencaoAtivoAtivo;

    @ManyToOne
    @JoinColumn(name = "id_setor_executante")
    private SetorExecutante setorExecutante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list, not a copy. It is null on a new instance that was never given one.
     */
    public List<CronogramaOrdemServico> getCronogramaOrdemServico() {
        return cronogramaOrdemServico;
    }

    public void setCronogramaOrdemServico(List<CronogramaOrdemServico> cronogramaOrdemServico) {
        this.cronogramaOrdemServico = cronogramaOrdemServico;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGeradoAutomaticamente() {
        return geradoAutomaticamente;
    }

    public void setGeradoAutomaticamente(Short geradoAutomaticamente) {
        this.geradoAutomaticamente = geradoAutomaticamente;
    }

    public LocalizacaoAtivo getLocalizacaoAtivo() {
        return localizacaoAtivo;
    }

    public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
        this.localizacaoAtivo = localizacaoAtivo;
    }

    public List<OrdemServicoAlteracaoDataProgramacao> getOrdemServicoAlteracaoDataProgramacao() {
        return ordemServicoAlteracaoDataProgramacao;
    }

    public void setOrdemServicoAlteracaoDataProgramacao(List<OrdemServicoAlteracaoDataProgramacao> ordemServicoAlteracaoDataProgramacao) {
        this.ordemServicoAlteracaoDataProgramacao = ordemServicoAlteracaoDataProgramacao;
    }

    public List<PlanoManutencaoAtivoAtivo> getPlanoManutencaoAtivoAtivo() {
        return planoManutencaoAtivoAtivo;
    }

    public void setPlanoManutencaoAtivoAtivo(List<PlanoManutencaoAtivoAtivo> planoManutencaoAtivoAtivo) {
        this.planoManutencaoAtivoAtivo = planoManutencaoAtivoAtivo;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    /**
     * An unsaved instance equals only itself, and saved ones compare by id, so id 3 equals id 3.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeracaoOrdemServicoPlanoManutencao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeracaoOrdemServicoPlanoManutencao) other).getIdentificador()).isEquals();
    }

    /**
     * Id 3 gives 629+3 = 632, and a null id gives 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
