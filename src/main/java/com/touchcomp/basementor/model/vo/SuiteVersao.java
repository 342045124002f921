/*
 * Maps suite_versao: one release entry tied to a VersaoMentor and a ServidorFTP, with a list of
 * SuiteVersaoItem rows. Each item owns its id_suite_versao key, and persist, merge and remove
 * carry over from the suite to its items. Several Short fields hold numeric settings with no
 * checks here. Equality and hashing rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "suite_versao")
public class SuiteVersao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_suite_versao")
    private Long identificador;

    /**
     * Not initialised, so it is null on a new instance until setItens is called or the entity is
     * loaded. Each item added must also get setSuiteVersao(this), because mappedBy makes the
     * item's field own the foreign key.
     */
    @OneToMany(mappedBy = "suiteVersao", cascade = CascadeType.ALL)
    private List<SuiteVersaoItem> itens;

    /**
     * Boxed Short: null is allowed, and no range is enforced in this class.
     */
    private Short liberarVersao;

    private Short maturidade;

    /**
     * No cascade, so the referenced ServidorFTP must already be stored before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_servidor_ftp")
    private ServidorFTP servidorFTP;

    private Short versaoAtualizador;

    /**
     * Also without cascade: the VersaoMentor row has to exist already.
     */
    @ManyToOne
    @JoinColumn(name = "id_versao_mentor")
    private VersaoMentor versaoMentor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<SuiteVersaoItem> getItens() {
        return itens;
    }

    public void setItens(List<SuiteVersaoItem> itens) {
        this.itens = itens;
    }

    public Short getLiberarVersao() {
        return liberarVersao;
    }

    public void setLiberarVersao(Short liberarVersao) {
        this.liberarVersao = liberarVersao;
    }

    public Short getMaturidade() {
        return maturidade;
    }

    public void setMaturidade(Short maturidade) {
        this.maturidade = maturidade;
    }

    public ServidorFTP getServidorFTP() {
        return servidorFTP;
    }

    public void setServidorFTP(ServidorFTP servidorFTP) {
        this.servidorFTP = servidorFTP;
    }

    public Short getVersaoAtualizador() {
        return versaoAtualizador;
    }

    public void setVersaoAtualizador(Short versaoAtualizador) {
        this.versaoAtualizador = versaoAtualizador;
    }

    public VersaoMentor getVersaoMentor() {
        return versaoMentor;
    }

    public void setVersaoMentor(VersaoMentor versaoMentor) {
        this.versaoMentor = versaoMentor;
    }

    /**
     * Equality needs a non-null identificador on this side and a matching one on the other. Before
     * insert, only the same object matches.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuiteVersao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SuiteVersao) other).getIdentificador()).isEquals();
    }

    /**
     * Hash depends only on identificador, so it changes once the database assigns it.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
