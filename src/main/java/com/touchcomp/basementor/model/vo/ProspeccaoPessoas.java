/*
 * Maps prospeccao_pessoas to an entity tying a Pessoa to an Empresa, Representante, FaseComercial
 * and OrigemProspeccaoPessoas. It also holds dates, a text observacao and indicantes stored in a
 * join table. It is the root of two cascaded child lists, eventosProspeccao and
 * prospPessoasModFichaTec, whose elements each keep their own prospeccaoPessoas foreign key.
 * Persisting, merging or removing this object reaches every listed child and, through
 * ProspPessoasModFichaTec, its items.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "prospeccao_pessoas")
public class ProspeccaoPessoas implements Serializable {

    /**
     * The database fills this on insert, and until then equals matches only this same instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prospeccao_pessoas")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * It is stored as DATE, so any time of day is dropped. It is not derived from
     * eventosProspeccao here, so it can differ from the newest event's dataEvento.
     */
    @Temporal(TemporalType.DATE)
    private Date dataUltEvento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Each event's prospeccaoPessoas field owns id_prospeccao_pessoas, so every event added here
     * also needs setProspeccaoPessoas(this). Removal cascades on through each event to the
     * RelacionamentoPessoa it references.
     */
    @OneToMany(mappedBy = "prospeccaoPessoas", cascade = CascadeType.ALL)
    private List<ProspeccaoPessoasEvt> eventosProspeccao;

    /**
     * This is kept separately from each event's faseComercial, and nothing here copies an event's
     * value onto it.
     */
    @ManyToOne
    @JoinColumn(name = "id_fase_comercial")
    private FaseComercial faseComercial;

    /**
     * This is the owning many-to-many: each Pessoa in the list becomes a row of
     * prospeccao_pessoas_indicantes. No cascade is declared, so each Pessoa must already be
     * persisted.
     */
    @ManyToMany
    @JoinTable(name = "prospeccao_pessoas_indicantes", joinColumns = @JoinColumn(name = "id_prospeccao_pessoas"), inverseJoinColumns = @JoinColumn(name = "id_pessoa"))
    private List<Pessoa> indicantes;

    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_origem_prospeccao_pessoas")
    private OrigemProspeccaoPessoas origemProspeccaoPessoas;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * The owning field is on ProspPessoasModFichaTec and is set with its setProspeccaoPessoas.
     */
    @OneToMany(mappedBy = "prospeccaoPessoas", cascade = CascadeType.ALL)
    private List<ProspPessoasModFichaTec> prospPessoasModFichaTec;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataUltEvento() {
        return dataUltEvento;
    }

    public void setDataUltEvento(Date dataUltEvento) {
        this.dataUltEvento = dataUltEvento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ProspeccaoPessoasEvt> getEventosProspeccao() {
        return eventosProspeccao;
    }

    public void setEventosProspeccao(List<ProspeccaoPessoasEvt> eventosProspeccao) {
        this.eventosProspeccao = eventosProspeccao;
    }

    public FaseComercial getFaseComercial() {
        return faseComercial;
    }

    public void setFaseComercial(FaseComercial faseComercial) {
        this.faseComercial = faseComercial;
    }

    public List<Pessoa> getIndicantes() {
        return indicantes;
    }

    public void setIndicantes(List<Pessoa> indicantes) {
        this.indicantes = indicantes;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrigemProspeccaoPessoas getOrigemProspeccaoPessoas() {
        return origemProspeccaoPessoas;
    }

    public void setOrigemProspeccaoPessoas(OrigemProspeccaoPessoas origemProspeccaoPessoas) {
        this.origemProspeccaoPessoas = origemProspeccaoPessoas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<ProspPessoasModFichaTec> getProspPessoasModFichaTec() {
        return prospPessoasModFichaTec;
    }

    public void setProspPessoasModFichaTec(List<ProspPessoasModFichaTec> prospPessoasModFichaTec) {
        this.prospPessoasModFichaTec = prospPessoasModFichaTec;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The null-id check keeps two unsaved objects from comparing equal through a null-to-null
        // match in EqualsBuilder.
        if (!(other instanceof ProspeccaoPessoas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProspeccaoPessoas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 while the id is null and 629 plus the id's hash afterwards, so the value
        // shifts at insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
