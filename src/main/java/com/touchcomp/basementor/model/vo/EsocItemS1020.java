/*
 * Maps a row of esoc_item_s1020 that links an ESocS1020 record to the source of a payment. The
 * source can be a MovimentoFolha, a FeriasColaborador, a Recisao in two roles or a
 * TerminoTrabSemVinculo, each in its own foreign-key column. The three-argument constructor picks
 * the column from a kind code, while the complementary Recisao and the TerminoTrabSemVinculo are
 * filled only through their setters. Equality and hashing rest on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.constants.ConstantsESocial;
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
@Table(name = "esoc_item_s1020")
public class EsocItemS1020 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_item_s1020")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_esoc_s1020")
    private ESocS1020 esocS1020;

    @ManyToOne
    @JoinColumn(name = "id_ferias_colaborador")
    private FeriasColaborador feriasColaborador;

    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    /**
     * Two columns reference Recisao, id_rescisao and id_rescisao_complementar, so they can point
     * at different rows; the constructor only ever fills the first.
     */
    @ManyToOne
    @JoinColumn(name = "id_rescisao")
    private Recisao rescisao;

    @ManyToOne
    @JoinColumn(name = "id_rescisao_complementar")
    private Recisao rescisaoComplementar;

    @ManyToOne
    @JoinColumn(name = "id_termino_trab_sem_vinculo")
    private TerminoTrabSemVinculo terminoTrabSemVinculo;

    public EsocItemS1020() {
    }

    /**
     * The source of the payment goes where its kind (ConstantsESocial.S1020_*) says: a payroll
     * movement, a vacation or a termination.
     */
    public EsocItemS1020(ESocS1020 esocS1020, Object origem, Short tipo) {
        this.esocS1020 = esocS1020;
        // The check runs as constant.equals(tipo), so a null or unmatched kind leaves every source
        // link null without an error. Each cast assumes origem matches the kind, and a mismatch
        // such as S1020_FERIAS with a MovimentoFolha throws ClassCastException. For example,
        // S1020_RESCISAO with a Recisao sets rescisao only and leaves rescisaoComplementar null.
        if (ConstantsESocial.S1020_FOLHA.equals(tipo)) {
            this.movimentoFolha = (MovimentoFolha) origem;
        } else if (ConstantsESocial.S1020_FERIAS.equals(tipo)) {
            this.feriasColaborador = (FeriasColaborador) origem;
        } else if (ConstantsESocial.S1020_RESCISAO.equals(tipo)) {
            this.rescisao = (Recisao) origem;
        }
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ESocS1020 getEsocS1020() {
        return esocS1020;
    }

    public void setEsocS1020(ESocS1020 esocS1020) {
        this.esocS1020 = esocS1020;
    }

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Recisao getRescisao() {
        return rescisao;
    }

    public void setRescisao(Recisao rescisao) {
        this.rescisao = rescisao;
    }

    public Recisao getRescisaoComplementar() {
        return rescisaoComplementar;
    }

    public void setRescisaoComplementar(Recisao rescisaoComplementar) {
        this.rescisaoComplementar = rescisaoComplementar;
    }

    public TerminoTrabSemVinculo getTerminoTrabSemVinculo() {
        return terminoTrabSemVinculo;
    }

    public void setTerminoTrabSemVinculo(TerminoTrabSemVinculo terminoTrabSemVinculo) {
        this.terminoTrabSemVinculo = terminoTrabSemVinculo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item with a null identifier equals only itself, even when it points at the
        // same header and source as another item.
        if (!(other instanceof EsocItemS1020) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocItemS1020) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Depends only on the identifier, so the hash changes when the database assigns the key at
        // insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
